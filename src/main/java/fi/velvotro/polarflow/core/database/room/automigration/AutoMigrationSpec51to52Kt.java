package fi.velvotro.polarflow.core.database.room.automigration;

import org.joda.time.DateTime;

/**
 * Names used when moving schema 51 to 52, covering user, sync preferences and training sessions.
 */
public final class AutoMigrationSpec51to52Kt {
    private static final String TAG = "AutoMigrationSpec51to52";
    private static final String USER_TABLE = "user";
    private static final String USER_TABLE_USER_ID_COLUMN = "id";
    private static final String SYNC_PREFERENCES_TABLE = "sync_preferences";
    private static final String TRAINING_SESSION_TABLE = "training_session";
    private static final String TRAINING_TABLE_DATE_TIME_COLUMN = "date_time";
    private static final String USER_ID_COLUMN = "user_id";

    /**
     * An instant fixed at midnight UTC, parsed once when the class loads. It carries a Z zone,
     * unlike a local date-time string.
     */
    static final DateTime EARLIEST_TRAINING_SESSION_FOR_RESET = DateTime.parse("2024-03-01T00:00:00.000Z");
}
