/*
 * Private constants for two tables, user and current_user, and for their columns, including the
 * fields for stored credentials and for the migration flag. It also holds a log tag and one fixed
 * log message.
 */
package fi.velvotro.polarflow.core.database.room.migrations;

public final class UserDataMigrationKt {
    private static final String COL_CURRENT_USER_ECOSYSTEM_ID = "current_user_ecosystem_id";
    private static final String COL_CURRENT_USER_KEY = "current_user_key";
    private static final String COL_ID = "id";
    private static final String COL_IS_CURRENT_USER_MIGRATED = "is_current_user_migrated";
    private static final String COL_PASSWORD = "password";
    private static final String COL_UNIQUE_CLIENT_ID = "unique_client_id";
    private static final String COL_USERNAME = "username";
    private static final String TABLE_CURRENT_USER = "current_user";
    private static final String TABLE_USER = "user";
    private static final String TAG = "UserDataMigration";
    /**
     * This is the message text to log when the entry count is zero and the current user row is
     * created as a result.
     */
    private static final String logCreatingCurrentUser = "getEntriesCount() returned 0, creating current user";
}
