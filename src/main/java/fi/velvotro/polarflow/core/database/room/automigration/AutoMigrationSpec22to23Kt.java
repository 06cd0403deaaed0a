/*
 * Holds private string constants for the 22-to-23 step: uppercase names of a
 * USER_PHYSICAL_INFORMATION table and a USER table with their columns, lowercase names of a
 * user_physical_information table, a row filter on PARENT_CLASS_NAME and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec22to23Kt {
    private static final String ROOM_MODIFIED = "modified";
    private static final String ROOM_PROTO_BYTES = "proto_bytes";
    /**
     * Within one SQLite database this and USER_PHYSICAL_INFORMATION name the same table, since
     * identifiers compare without regard to ASCII case.
     */
    private static final String ROOM_TABLE = "user_physical_information";
    private static final String ROOM_USER_ID = "user_id";
    private static final String SUGAR_PHYSICAL_INFORMATION_ID = "ID";
    private static final String SUGAR_PHYSICAL_INFORMATION_PARENT_CLASS_NAME = "PARENT_CLASS_NAME";
    private static final String SUGAR_PHYSICAL_INFORMATION_PARENT_CLASS_NAME_USER_VALUE = "fi.velvotro.polarflow.data.User";
    private static final String SUGAR_PHYSICAL_INFORMATION_PROTO_BYTES = "PROTO_BYTES";
    private static final String SUGAR_PHYSICAL_INFORMATION_TABLE = "USER_PHYSICAL_INFORMATION";
    private static final String SUGAR_USER_TABLE = "USER";
    private static final String SUGAR_USER_TABLE_REMOTE_IDENTIFIER_COLUMN = "REMOTE_IDENTIFIER";
    private static final String SUGAR_USER_TABLE_USER_PHYSICAL_INFORMATION_ID = "USER_PHYSICAL_INFORMATION";
    /**
     * The filter repeats the value of SUGAR_PHYSICAL_INFORMATION_PARENT_CLASS_NAME_USER_VALUE as
     * literal text, so a change to one must be copied to the other.
     */
    private static final String SUGAR_WHERE_FILTER_ROWS_FOR_USER_CLASS = "PARENT_CLASS_NAME='fi.velvotro.polarflow.data.User'";
    private static final String TAG = "FlowDatabaseAutoMigrationSpec19to20";
}
