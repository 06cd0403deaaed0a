/*
 * Holds private string constants for the 26-to-27 step, each naming an uppercase table. They cover
 * EXERCISE, TRAINING_SESSION with its list, proto and reference tables, and a set of proto tables
 * for samples, laps, zones, statistics, phases, targets and routes, plus a log tag. No column
 * names or lowercase names are declared here.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec26to27Kt {
    private static final String SUGAR_TABLE_AUTO_LAPS_PROTO = "AUTO_LAPS_PROTO";
    private static final String SUGAR_TABLE_BASE_PROTO = "BASE_PROTO";
    private static final String SUGAR_TABLE_EXERCISE = "EXERCISE";
    private static final String SUGAR_TABLE_LAPS_PROTO = "LAPS_PROTO";
    private static final String SUGAR_TABLE_PHASES_REPS_PROTO = "PHASES_REPS_PROTO";
    private static final String SUGAR_TABLE_ROUTE_SAMPLES_PROTO = "ROUTE_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_SAMPLES_PROTO = "SAMPLES_PROTO";
    private static final String SUGAR_TABLE_STATISTICS_PROTO = "STATISTICS_PROTO";
    private static final String SUGAR_TABLE_SWIMMING_SAMPLES_PROTO = "SWIMMING_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_TARGET_INFO_PROTO = "TARGET_INFO_PROTO";
    private static final String SUGAR_TABLE_TRAINING_SESSION = "TRAINING_SESSION";
    private static final String SUGAR_TABLE_TRAINING_SESSION_LIST = "TRAINING_SESSION_LIST";
    private static final String SUGAR_TABLE_TRAINING_SESSION_PROTO = "TRAINING_SESSION_PROTO";
    private static final String SUGAR_TABLE_TRAINING_SESSION_REFERENCE = "TRAINING_SESSION_REFERENCE";
    /**
     * Three TRANSITION_ tables sit beside the plain SAMPLES_PROTO and ROUTE_SAMPLES_PROTO names;
     * the RR samples table has no non-transition counterpart among these constants.
     */
    private static final String SUGAR_TABLE_TRANSITION_ROUTE_SAMPLES_PROTO = "TRANSITION_ROUTE_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_TRANSITION_RR_SAMPLES_PROTO = "TRANSITION_RR_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_TRANSITION_SAMPLES_PROTO = "TRANSITION_SAMPLES_PROTO";
    private static final String SUGAR_TABLE_ZONES_PROTO = "ZONES_PROTO";
    private static final String TAG = "AutoMigrationSpec26to267";
}
