/*
 * Holds private string constants for the 18-to-19 step: uppercase table and column names of a
 * USER_PREFERENCES table and a USER table, lowercase names of a user_preferences table whose
 * columns include user_id, proto_bytes and three settings fields, and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec18to19Kt {
    private static final String ROOM_LANGUAGE = "language";
    private static final String ROOM_PROTO_BYTES = "proto_bytes";
    private static final String ROOM_START_DAY_OF_WEEK = "start_day_of_week";
    /**
     * SQLite ignores ASCII case in identifiers, so within one database user_preferences and
     * USER_PREFERENCES name the same table.
     */
    private static final String ROOM_TABLE = "user_preferences";
    private static final String ROOM_USER_ID = "user_id";
    private static final String ROOM_USE_IMPERIAL_UNITS = "use_imperial_units";
    private static final String ROOM_USE_TWELVE_HOUR_TIME_FORMAT = "use_twelve_hour_time_format";
    private static final String SUGAR_PREFERENCES_ID = "ID";
    private static final String SUGAR_PREFERENCES_IMPERIAL_UNITS = "IMPERIAL_UNITS";
    private static final String SUGAR_PREFERENCES_IS_TWELVE_HOUR_TIME_FORMAT = "IS_TWELVE_HOUR_TIME_FORMAT";
    private static final String SUGAR_PREFERENCES_LANGUAGE = "LANGUAGE";
    private static final String SUGAR_PREFERENCES_PROTO_BYTES = "PROTO_BYTES";
    private static final String SUGAR_PREFERENCES_REMOTE_IDENTIFIER_COLUMN = "REMOTE_IDENTIFIER";
    private static final String SUGAR_PREFERENCES_TABLE = "USER_PREFERENCES";
    private static final String SUGAR_USER_TABLE = "USER";
    /**
     * Holds the same text as SUGAR_PREFERENCES_TABLE, so an edit to one constant does not change
     * the other.
     */
    private static final String SUGAR_USER_TABLE_PREFERENCES_USER_ID = "USER_PREFERENCES";
    private static final String TAG = "FlowDatabaseAutoMigrationSpec18to19";
}
