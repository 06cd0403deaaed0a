/*
 * Declares private string constants that pair uppercase SUGAR_-prefixed device column names with
 * lowercase ROOM_-prefixed names, together with the uppercase SUGAR_ table names and the two
 * lowercase ROOM_ tables, device_settings and device. Most SUGAR_COL_ entries have a ROOM_COL_
 * counterpart built from the same words, for example MODEL_NAME against model_name. The class has
 * no methods, so all it does is fix the spelling of these identifiers as compile-time values.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec43to44Kt {
    private static final String TAG = "AutoMigrationSpec43to44";
    /**
     * Uppercase SUGAR_ column names; some carry a word that the matching ROOM_COL_ name drops,
     * such as DEVICE_REGISTRATION_TIME against registration_time and DEVICE_FIRMWARE_VERSION
     * against firmware_version.
     */
    private static final String SUGAR_COL_DEVICE_ID = "DEVICE_ID";
    private static final String SUGAR_COL_REMOTE_ID = "REMOTE_ID";
    private static final String SUGAR_COL_MODEL_NAME = "MODEL_NAME";
    private static final String SUGAR_COL_DEVICE_TYPE = "DEVICE_TYPE";
    private static final String SUGAR_COL_COLOR = "COLOR";
    private static final String SUGAR_COL_SYNC_NEEDED = "SYNC_NEEDED";
    private static final String SUGAR_COL_FAVOURITE_TARGET_LIST = "FAVOURITE_TARGET_LIST";
    private static final String SUGAR_COL_FAVOURITE_TARGET_LIST_LAST_MODIFIED = "FAVOURITE_TARGET_LIST_LAST_MODIFIED";
    private static final String SUGAR_COL_DEVICE_REGISTRATION_TIME = "DEVICE_REGISTRATION_TIME";
    private static final String SUGAR_COL_BATTERY_STATUS = "BATTERY_STATUS";
    private static final String SUGAR_COL_LANGUAGES_JSON = "LANGUAGES_JSON";
    private static final String SUGAR_COL_DEVICE_FIRMWARE_VERSION = "DEVICE_FIRMWARE_VERSION";
    private static final String SUGAR_COL_SUPPORTS_VOICE_FEEDBACK = "SUPPORTS_VOICE_FEEDBACK";
    private static final String SUGAR_COL_CURRENT_LANGUAGE_CODE = "CURRENT_LANGUAGE_CODE";
    private static final String SUGAR_COL_LANGUAGE_VERSION = "LANGUAGE_VERSION";
    private static final String SUGAR_COL_LAST_DEVICE_SYNC_TIME = "LAST_DEVICE_SYNC_TIME";
    private static final String SUGAR_COL_NEXT_DEVICE_TELEMETRY_SYNC_ALLOWED_MILLIS = "NEXT_DEVICE_TELEMETRY_SYNC_ALLOWED_MILLIS";
    private static final String SUGAR_COL_NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS = "NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS";
    /**
     * No ROOM_COL_ constant here has the same name as SYNC_TO_DEVICE, DEVICE_ID, REMOTE_ID,
     * REMOTE_IDENTIFIER, DELETED, PROTO_BYTES or LAST_FIRMWARE_UPDATE_CHECK_TIME_STAMP.
     */
    private static final String SUGAR_COL_SYNC_TO_DEVICE = "SYNC_TO_DEVICE";
    /**
     * This column string, and those of DEVICE_SENSOR_LIST, TRAINING_COMPUTER_LIST and
     * DEVICE_INFO_PROTO, equal the SUGAR_TABLE_ constants with the same suffix, so one text serves
     * as both a column name and a table name; renaming one without the other separates them.
     */
    private static final String SUGAR_COL_USER_DEVICE_SETTINGS = "USER_DEVICE_SETTINGS";
    private static final String SUGAR_COL_DEVICE_SENSOR_LIST = "DEVICE_SENSOR_LIST";
    private static final String SUGAR_COL_TRAINING_COMPUTER_LIST = "TRAINING_COMPUTER_LIST";
    private static final String SUGAR_COL_REMOTE_IDENTIFIER = "REMOTE_IDENTIFIER";
    private static final String SUGAR_COL_DEVICE_INFO_PROTO = "DEVICE_INFO_PROTO";
    private static final String SUGAR_COL_DELETED = "DELETED";
    private static final String SUGAR_COL_LAST_FIRMWARE_UPDATE_CHECK_TIME_STAMP = "LAST_FIRMWARE_UPDATE_CHECK_TIME_STAMP";
    private static final String SUGAR_COL_PROTO_BYTES = "PROTO_BYTES";
    /**
     * One of the two lowercase ROOM_ table names; the other, device, is declared last in the
     * class.
     */
    private static final String ROOM_TABLE_DEVICE_SETTINGS = "device_settings";
    private static final String SUGAR_COL_ID = "ID";
    /**
     * ROOM_COL_ names are the snake_case form of their SUGAR_COL_ counterparts, so
     * NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS becomes next_error_log_sync_allowed_millis; uuid and
     * user_id have no SUGAR_COL_ twin.
     */
    private static final String ROOM_COL_UUID = "uuid";
    private static final String ROOM_COL_USER_ID = "user_id";
    private static final String ROOM_COL_MODEL_NAME = "model_name";
    private static final String ROOM_COL_DEVICE_TYPE = "device_type";
    private static final String ROOM_COL_COLOR = "color";
    private static final String ROOM_COL_SYNC_NEEDED = "sync_needed";
    private static final String ROOM_COL_FAVOURITE_TARGET_LIST = "favourite_target_list";
    private static final String ROOM_COL_FAVOURITE_TARGET_LIST_LAST_MODIFIED = "favourite_target_list_last_modified";
    private static final String ROOM_COL_REGISTRATION_TIME = "registration_time";
    private static final String ROOM_COL_BATTERY_STATUS = "battery_status";
    /**
     * No SUGAR_COL_ constant corresponds to this column.
     */
    private static final String ROOM_COL_IS_POLAR_DEVICE = "is_polar_device";
    private static final String ROOM_COL_LANGUAGES_JSON = "languages_json";
    private static final String ROOM_COL_FIRMWARE_VERSION = "firmware_version";
    private static final String ROOM_COL_SUPPORTS_VOICE_FEEDBACK = "supports_voice_feedback";
    /**
     * Leaves out the CURRENT_ word that SUGAR_COL_CURRENT_LANGUAGE_CODE carries.
     */
    private static final String ROOM_COL_LANGUAGE_CODE = "language_code";
    private static final String ROOM_COL_LANGUAGE_VERSION = "language_version";
    private static final String ROOM_COL_LAST_DEVICE_SYNC_TIME = "last_device_sync_time";
    private static final String ROOM_COL_NEXT_DEVICE_TELEMETRY_SYNC_ALLOWED_MILLIS = "next_device_telemetry_sync_allowed_millis";
    private static final String ROOM_COL_NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS = "next_error_log_sync_allowed_millis";
    private static final String ROOM_COL_SETTINGS = "settings";
    private static final String ROOM_COL_DEVICEDATA_PROTO = "devicedata_proto";
    /**
     * Nine uppercase SUGAR_ table names; four of them repeat SUGAR_COL_ strings from above.
     */
    private static final String SUGAR_TABLE_USER = "USER";
    private static final String SUGAR_TABLE_SENSOR_DEVICE = "SENSOR_DEVICE";
    private static final String SUGAR_TABLE_SENSOR_LIST = "SENSOR_LIST";
    private static final String SUGAR_TABLE_TRAINING_COMPUTER = "TRAINING_COMPUTER";
    private static final String SUGAR_TABLE_TRAINING_COMPUTER_LIST = "TRAINING_COMPUTER_LIST";
    private static final String SUGAR_TABLE_DEVICE_SENSOR_LIST = "DEVICE_SENSOR_LIST";
    private static final String SUGAR_TABLE_USER_DEVICE_SETTINGS = "USER_DEVICE_SETTINGS";
    private static final String SUGAR_TABLE_DEVICE_SW_INFO = "DEVICE_SW_INFO";
    private static final String SUGAR_TABLE_DEVICE_INFO_PROTO = "DEVICE_INFO_PROTO";
    /**
     * The second lowercase ROOM_ table name, alongside device_settings.
     */
    private static final String ROOM_TABLE_DEVICE = "device";
}
