/*
 * Private string constants that spell out the SQL names of two tables, user and
 * user_physical_information, together with column names and a log tag. The class declares no
 * methods and keeps no state, so each constant only fixes the exact identifier that a query needs.
 */
package fi.velvotro.polarflow.core.database.room.migrations;

public final class MigrationSpec55to56Kt {
    /**
     * Each value is the literal column name as it appears in SQL. Changing a string changes which
     * column a query addresses, while renaming a constant changes nothing in the database.
     */
    private static final String COL_AEROBIC_THRESHOLD = "aerobic_threshold";
    private static final String COL_ANAEROBIC_THRESHOLD = "anaerobic_threshold";
    private static final String COL_BIRTHDAY = "birthday";
    private static final String COL_FUNCTIONAL_THRESHOLD_POWER = "functional_threshold_power";
    private static final String COL_FUNCTIONAL_THRESHOLD_POWER_SOURCE = "functional_threshold_power_source";
    private static final String COL_HEIGHT = "height";
    private static final String COL_ID = "id";
    private static final String COL_IS_MALE = "is_male";
    private static final String COL_MAXIMUM_AEROBIC_POWER = "maximum_aerobic_power";
    private static final String COL_MAXIMUM_AEROBIC_POWER_SOURCE = "maximum_aerobic_power_source";
    private static final String COL_MAXIMUM_AEROBIC_SPEED = "maximum_aerobic_speed";
    private static final String COL_MAXIMUM_AEROBIC_SPEED_SOURCE = "maximum_aerobic_speed_source";
    private static final String COL_MAXIMUM_HEART_RATE = "maximum_heart_rate";
    private static final String COL_MAXIMUM_HEART_RATE_SOURCE = "maximum_heart_rate_source";
    private static final String COL_MODIFIED = "modified";
    /**
     * Only the column name is fixed here. The column's SQL type is not set by this class.
     */
    private static final String COL_PROTO_BYTES = "proto_bytes";
    private static final String COL_RESTING_HEART_RATE = "resting_heart_rate";
    private static final String COL_SLEEP_GOAL = "sleep_goal";
    private static final String COL_TRAINING_BACKGROUND = "training_background";
    private static final String COL_TYPICAL_DAY = "typical_day";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_VO2MAX = "vo2max";
    private static final String COL_VO2MAX_SOURCE = "vo2max_source";
    private static final String COL_WEIGHT = "weight";
    private static final String COL_WEIGHT_SOURCE = "weight_source";
    /**
     * Table names are kept apart from the column names. The second one, user, is the same string
     * that UserDataMigrationKt uses for its user table.
     */
    private static final String PHYSINFO_TABLE = "user_physical_information";
    private static final String TAG = "MigrationSpec53to54";
    private static final String USER_TABLE = "user";
}
