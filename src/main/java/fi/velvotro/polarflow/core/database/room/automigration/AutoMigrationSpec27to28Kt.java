/*
 * Holds private string constants for the 27-to-28 step, on two sides. ROOM_ constants name five
 * lowercase tables, among them daily_activity, sleep_data and inactivity_trigger_info, and their
 * lowercase columns. SUGAR_ constants name uppercase tables and columns for daily activity,
 * activity samples, sleep and inactivity trigger data, plus the USER table. Several SUGAR_ column
 * and table constants share one text value, and a log tag closes the list.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec27to28Kt {
    /**
     * ROOM_COL_ values are lowercase snake_case column names; some stems reappear on the SUGAR_
     * side with another spelling, such as laydown_time beside LAY_DOWN_TIME and wakeup_time beside
     * WAKE_UP_TIME.
     */
    private static final String ROOM_COL_ACTIVITY = "activity";
    private static final String ROOM_COL_ACTIVITY_CLASSES = "activity_classes";
    private static final String ROOM_COL_ACTIVITY_GOAL = "activity_goal";
    private static final String ROOM_COL_DATE = "date";
    private static final String ROOM_COL_ECOSYSTEM_ID = "ecosystem_id";
    private static final String ROOM_COL_IDENTIFIER_PROTO_BYTES = "identifier_proto_bytes";
    private static final String ROOM_COL_LAST_ACTIVITY_CLASS_INDEX = "last_activity_class_index";
    private static final String ROOM_COL_LAST_MET_SAMPLE_INDEX = "last_met_sample_index";
    private static final String ROOM_COL_LAST_MODIFIED = "last_modified";
    private static final String ROOM_COL_LAYDOWN_TIME = "laydown_time";
    private static final String ROOM_COL_MET_SAMPLES = "met_samples";
    private static final String ROOM_COL_MET_SAMPLES_SOURCE = "met_samples_source";
    private static final String ROOM_COL_NUMBER = "number";
    private static final String ROOM_COL_PROTO_BYTES = "proto_bytes";
    private static final String ROOM_COL_SECONDS = "seconds";
    private static final String ROOM_COL_SLEEP_DURATION = "sleep_duration";
    private static final String ROOM_COL_SLEEP_QUALITY = "sleep_quality";
    private static final String ROOM_COL_SOURCE = "source";
    private static final String ROOM_COL_STEP_SAMPLES = "step_samples";
    /**
     * The constant name leaves out the is_ prefix that its stored value carries.
     */
    private static final String ROOM_COL_SYNCED_TO_GOOGLE_FIT = "is_synced_to_google_fit";
    private static final String ROOM_COL_USER_ID = "user_id";
    private static final String ROOM_COL_WAKEUP_TIME = "wakeup_time";
    /**
     * SQLite compares identifiers without regard to ASCII case, so within one database
     * daily_activity, daily_activity_samples and sleep_data each name the same table as an
     * uppercase SUGAR_ constant; inactivity_trigger_info does not match IN_ACTIVITY_TRIGGER_INFO,
     * which has an extra underscore.
     */
    private static final String ROOM_TABLE_DAILY_ACTIVITY = "daily_activity";
    private static final String ROOM_TABLE_DAILY_ACTIVITY_SAMPLES = "daily_activity_samples";
    private static final String ROOM_TABLE_DAILY_ACTIVITY_SAMPLES_PROTO = "daily_activity_samples_proto";
    private static final String ROOM_TABLE_INACTIVITY_TRIGGER_INFO = "inactivity_trigger_info";
    private static final String ROOM_TABLE_SLEEP_DATA = "sleep_data";
    /**
     * SUGAR_COL_ values are uppercase column names; ID, DELETED, REMOTE_IDENTIFIER, DEVICE_PATH,
     * REMOTE_PATH, IDENTIFIER and USER have no ROOM_COL_ value of the same spelling.
     */
    private static final String SUGAR_COL_ACTIVITY_CLASSES_DATA = "ACTIVITY_CLASSES_DATA";
    /**
     * This value equals SUGAR_TABLE_ACTIVITY_DATA, and ACTIVITY_SAMPLES,
     * DAILY_ACTIVITY_SAMPLES_LIST, IDENTIFIER and USER likewise appear as both column and table
     * constants; SQLite keeps table and column names apart, so one text may serve both roles.
     */
    private static final String SUGAR_COL_ACTIVITY_DATA = "ACTIVITY_DATA";
    private static final String SUGAR_COL_ACTIVITY_GOAL = "ACTIVITY_GOAL";
    private static final String SUGAR_COL_ACTIVITY_SAMPLES = "ACTIVITY_SAMPLES";
    private static final String SUGAR_COL_DAILY_ACTIVITY_SAMPLES_LIST = "DAILY_ACTIVITY_SAMPLES_LIST";
    private static final String SUGAR_COL_DATE = "DATE";
    private static final String SUGAR_COL_DELETED = "DELETED";
    private static final String SUGAR_COL_DEVICE_PATH = "DEVICE_PATH";
    private static final String SUGAR_COL_ID = "ID";
    private static final String SUGAR_COL_IDENTIFIER = "IDENTIFIER";
    private static final String SUGAR_COL_LAST_ACTIVITY_CLASS_INDEX = "LAST_ACTIVITY_CLASS_INDEX";
    private static final String SUGAR_COL_LAST_MET_SAMPLE_INDEX = "LAST_MET_SAMPLE_INDEX";
    private static final String SUGAR_COL_LAST_MODIFIED = "LAST_MODIFIED";
    private static final String SUGAR_COL_LAY_DOWN_TIME = "LAY_DOWN_TIME";
    private static final String SUGAR_COL_MET_SAMPLES_DATA = "MET_SAMPLES_DATA";
    private static final String SUGAR_COL_MET_SAMPLES_SOURCE = "MET_SAMPLES_SOURCE";
    private static final String SUGAR_COL_NUMBER = "NUMBER";
    private static final String SUGAR_COL_PROTO_BYTES = "PROTO_BYTES";
    private static final String SUGAR_COL_REMOTE_IDENTIFIER = "REMOTE_IDENTIFIER";
    private static final String SUGAR_COL_REMOTE_PATH = "REMOTE_PATH";
    private static final String SUGAR_COL_SECONDS_OF_DAY = "SECONDS_OF_DAY";
    private static final String SUGAR_COL_SLEEP_DURATION = "SLEEP_DURATION";
    private static final String SUGAR_COL_SLEEP_QUALITY = "SLEEP_QUALITY";
    private static final String SUGAR_COL_SOURCE = "SOURCE";
    private static final String SUGAR_COL_STEP_SAMPLE_DATA = "STEP_SAMPLE_DATA";
    private static final String SUGAR_COL_USER = "USER";
    private static final String SUGAR_COL_WAKE_UP_TIME = "WAKE_UP_TIME";
    /**
     * SUGAR_TABLE_ values name fifteen uppercase tables, and many share a prefix: a prefix test on
     * DAILY_ACTIVITY matches six of them (DAILY_ACTIVITY, _HELPER, _SAMPLES, _SAMPLES_LIST,
     * _SAMPLES_PROTO_ENTITY, _SUMMARY), and one on ACTIVITY_SAMPLES matches two.
     */
    private static final String SUGAR_TABLE_ACTIVITY_DATA = "ACTIVITY_DATA";
    private static final String SUGAR_TABLE_ACTIVITY_SAMPLES = "ACTIVITY_SAMPLES";
    private static final String SUGAR_TABLE_ACTIVITY_SAMPLES_PROTO = "ACTIVITY_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY = "DAILY_ACTIVITY";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY_HELPER = "DAILY_ACTIVITY_HELPER";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY_SAMPLES = "DAILY_ACTIVITY_SAMPLES";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY_SAMPLES_LIST = "DAILY_ACTIVITY_SAMPLES_LIST";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY_SAMPLES_PROTO_ENTITY = "DAILY_ACTIVITY_SAMPLES_PROTO_ENTITY";
    private static final String SUGAR_TABLE_DAILY_ACTIVITY_SUMMARY = "DAILY_ACTIVITY_SUMMARY";
    private static final String SUGAR_TABLE_GOOGLE_FIT_ACTIVITY_DATA = "GOOGLE_FIT_ACTIVITY_DATA";
    private static final String SUGAR_TABLE_IDENTIFIER = "IDENTIFIER";
    /**
     * INACTIVITY_TRIGGER and IN_ACTIVITY_TRIGGER_INFO are two distinct names; the second splits
     * IN_ACTIVITY with an underscore.
     */
    private static final String SUGAR_TABLE_INACTIVITY_TRIGGER = "INACTIVITY_TRIGGER";
    private static final String SUGAR_TABLE_IN_ACTIVITY_TRIGGER_INFO = "IN_ACTIVITY_TRIGGER_INFO";
    private static final String SUGAR_TABLE_SLEEP_DATA = "SLEEP_DATA";
    private static final String SUGAR_TABLE_USER = "USER";
    private static final String TAG = "AutoMigrationSpec26to267";
}
