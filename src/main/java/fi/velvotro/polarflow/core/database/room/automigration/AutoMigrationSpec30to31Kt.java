/*
 * Holds private string constants for the 30-to-31 step. They give lowercase names of the
 * sport_profile and default_sport_profile tables and their columns, and uppercase names of
 * SPORT_PROFILE, DEFAULT_SPORT_PROFILE, SPORT_PROFILE_LIST, SPORT_PROFILE_PROTO and USER with
 * their columns, plus a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec30to31Kt {
    private static final String ROOM_COL_DELETED = "deleted";
    private static final String ROOM_COL_PROFILE_INDEX = "profile_index";
    private static final String ROOM_COL_REFERENCE_ID = "reference_id";
    private static final String ROOM_COL_SPORT_ID = "sport_id";
    private static final String ROOM_COL_SPORT_PROFILE_PROTO = "sport_profile_proto";
    private static final String ROOM_COL_SPORT_PROFILE_PROTO_BYTES = "sport_profile_proto_bytes";
    private static final String ROOM_COL_USER_ID = "user_id";
    /**
     * In one SQLite database default_sport_profile equals DEFAULT_SPORT_PROFILE and sport_profile
     * equals SPORT_PROFILE, because identifiers ignore ASCII case.
     */
    private static final String ROOM_TABLE_DEFAULT_SPORT_PROFILE = "default_sport_profile";
    private static final String ROOM_TABLE_SPORT_PROFILE = "sport_profile";
    private static final String SUGAR_COL_DELETED = "DELETED";
    private static final String SUGAR_COL_DEVICE_PATH = "DEVICE_PATH";
    private static final String SUGAR_COL_ID = "ID";
    private static final String SUGAR_COL_PROFILE_INDEX = "PROFILE_INDEX";
    /**
     * Same-stem names are spelled differently on the two sides: PROFILE_PROTO here against
     * sport_profile_proto, and PROTO_BYTES against sport_profile_proto_bytes.
     */
    private static final String SUGAR_COL_PROFILE_PROTO = "PROFILE_PROTO";
    private static final String SUGAR_COL_PROTO_BYTES = "PROTO_BYTES";
    private static final String SUGAR_COL_REFERENCE_ID = "REFERENCE_ID";
    private static final String SUGAR_COL_REMOTE_IDENTIFIER = "REMOTE_IDENTIFIER";
    private static final String SUGAR_COL_REMOTE_PATH = "REMOTE_PATH";
    private static final String SUGAR_COL_SPORT_ID = "SPORT_ID";
    /**
     * Holds the same text as SUGAR_TABLE_SPORT_PROFILE_LIST, so that one string serves as both a
     * column constant and a table constant.
     */
    private static final String SUGAR_COL_SPORT_PROFILE_LIST = "SPORT_PROFILE_LIST";
    /**
     * The constant name ends in _ID, but its value, SP_PROTO, does not.
     */
    private static final String SUGAR_COL_SP_PROTO_ID = "SP_PROTO";
    private static final String SUGAR_TABLE_DEFAULT_SPORT_PROFILE = "DEFAULT_SPORT_PROFILE";
    private static final String SUGAR_TABLE_SPORT_PROFILE = "SPORT_PROFILE";
    private static final String SUGAR_TABLE_SPORT_PROFILE_LIST = "SPORT_PROFILE_LIST";
    private static final String SUGAR_TABLE_SPORT_PROFILE_PROTO = "SPORT_PROFILE_PROTO";
    private static final String SUGAR_TABLE_USER = "USER";
    private static final String TAG = "AutoMigrationSpec30to31";
}
