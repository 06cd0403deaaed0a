/*
 * Holds private string constants for the 24-to-25 step: uppercase USER_TEST_PREFERENCES and USER
 * table and column names, including DELETED, lowercase user_test_preferences names and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec24to25Kt {
    private static final String ROOM_PROTO_BYTES_COLUMN = "proto_bytes";
    /**
     * In one SQLite database this and USER_TEST_PREFERENCES are the same table name, because
     * identifiers ignore ASCII case.
     */
    private static final String ROOM_TEST_PREFS_TABLE = "user_test_preferences";
    private static final String ROOM_USER_ID_COLUMN = "user_id";
    private static final String SUGAR_DELETED_COLUMN = "DELETED";
    private static final String SUGAR_ID_COLUMN = "ID";
    private static final String SUGAR_PROTO_BYTES_COLUMN = "PROTO_BYTES";
    private static final String SUGAR_REMOTE_IDENTIFIER_COLUMN = "REMOTE_IDENTIFIER";
    private static final String SUGAR_TEST_PREFS_TABLE = "USER_TEST_PREFERENCES";
    private static final String SUGAR_USER_TABLE = "USER";
    private static final String TAG = "AutoMigrationSpec19to20";
}
