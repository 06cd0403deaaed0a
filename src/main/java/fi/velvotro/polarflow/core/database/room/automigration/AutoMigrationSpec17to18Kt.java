/*
 * Holds private string constants for the 17-to-18 step: uppercase names of a smart notification
 * app table, an app list table and a user table with their columns, lowercase names of the
 * smart_notification_app table and its columns, and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec17to18Kt {
    private static final String APP_LIST = "SMART_NOTIFICATION_APP_LIST";
    private static final String APP_NAME_COLUMN = "APP_NAME";
    private static final String APP_TABLE = "SMART_NOTIFICATION_APP";
    private static final String IS_BLOCKED_COLUMN = "IS_BLOCKED";
    private static final String PACKAGE_NAME_COLUMN = "PACKAGE_NAME";
    private static final String REMOTE_IDENTIFIER_COLUMN = "REMOTE_IDENTIFIER";
    private static final String ROOM_APP_NAME_COLUMN = "app_name";
    /**
     * SQLite ignores ASCII case in identifiers, so within one database smart_notification_app and
     * SMART_NOTIFICATION_APP are the same table.
     */
    private static final String ROOM_APP_TABLE = "smart_notification_app";
    private static final String ROOM_IS_BLOCKED_COLUMN = "is_blocked";
    private static final String ROOM_PACKAGE_NAME_COLUMN = "package_name";
    private static final String ROOM_USER_ID_COLUMN = "user_id";
    private static final String TAG = "FlowDatabaseAutoMigration17to18";
    private static final String USER_TABLE = "USER";
}
