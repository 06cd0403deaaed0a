/*
 * Declares private string constants for an exercise table: column names ending in _proto_path,
 * column names ending in _proto, one heart rate samples column, a recording interval column, and
 * uppercase file names with a .BPB extension. The three groups line up by data kind, for example
 * laps_proto_path, laps_proto and LAPS.BPB. The class has no methods, so all it does is fix these
 * identifiers as compile-time values.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class MigrationSpec42to43Kt {
    private static final String TAG = "MigrationSpec42to43";
    private static final String TABLE_NAME = "exercise";
    private static final String COL_EXERCISE_ROOM_ID = "exercise_room_id";
    private static final String COL_EXERCISE_INDEX = "exercise_index";
    private static final String COL_EXERCISE_START_DATE_TIME = "exercise_start_date_time";
    private static final String COL_TRAINING_SESSION_DATE_TIME = "training_session_date_time";
    /**
     * Fourteen _proto_path columns, each matched by a .BPB file constant below; thirteen of them
     * also have a _proto column, while samples_proto_path lines up with heart_rate_samples
     * instead.
     */
    private static final String COL_BASE_PROTO_PATH = "base_proto_path";
    /**
     * The column text says statistics, but the constant name and the file name both use STATS.
     */
    private static final String COL_STATS_PROTO_PATH = "statistics_proto_path";
    private static final String COL_TARGET_INFO_PROTO_PATH = "target_info_proto_path";
    private static final String COL_LAPS_PROTO_PATH = "laps_proto_path";
    private static final String COL_PHASE_REPETITIONS_PROTO_PATH = "phase_repetitions_proto_path";
    private static final String COL_RR_SAMPLES_PROTO_PATH = "rr_samples_proto_path";
    private static final String COL_SAMPLES_PROTO_PATH = "samples_proto_path";
    private static final String COL_TRANS_SAMPLES_PROTO_PATH = "trans_samples_proto_path";
    private static final String COL_TRANS_RR_SAMPLES_PROTO_PATH = "trans_rr_samples_proto_path";
    private static final String COL_TRANS_ROUTE_PROTO_PATH = "trans_route_proto_path";
    private static final String COL_ZONES_PROTO_PATH = "zones_proto_path";
    private static final String COL_AUTO_LAPS_PROTO_PATH = "auto_laps_proto_path";
    private static final String COL_ROUTE_SAMPLES_PROTO_PATH = "route_samples_proto_path";
    private static final String COL_SWIM_SAMPLES_PROTO_PATH = "swim_samples_proto_path";
    /**
     * Sits between the path and payload groups and has no .BPB file counterpart.
     */
    private static final String COL_SAMPLES_RECORDING_INTERVAL_MILLIS = "samples_recording_interval_millis";
    /**
     * Payload columns, named like the path columns without _path; COL_PHASES_PROTO holds
     * phase_repetitions_proto, so the constant name and the column text differ.
     */
    private static final String COL_BASE_PROTO = "base_proto";
    private static final String COL_STATS_PROTO = "statistics_proto";
    private static final String COL_TARGET_INFO_PROTO = "target_info_proto";
    private static final String COL_LAPS_PROTO = "laps_proto";
    private static final String COL_PHASES_PROTO = "phase_repetitions_proto";
    private static final String COL_RR_SAMPLES_PROTO = "rr_samples_proto";
    /**
     * Stands in the payload list where the plain samples kind sits in the path and file lists; no
     * column named samples_proto is declared.
     */
    private static final String COL_HEART_RATE_SAMPLES = "heart_rate_samples";
    private static final String COL_TRANS_SAMPLES_PROTO = "trans_samples_proto";
    private static final String COL_TRANS_RR_SAMPLES_PROTO = "trans_rr_samples_proto";
    private static final String COL_TRANS_ROUTE_PROTO = "trans_route_proto";
    private static final String COL_ZONES_PROTO = "zones_proto";
    private static final String COL_AUTO_LAPS_PROTO = "auto_laps_proto";
    private static final String COL_ROUTE_SAMPLES_PROTO = "route_samples_proto";
    private static final String COL_SWIM_SAMPLES_PROTO = "swim_samples_proto";
    /**
     * Some .BPB names are abbreviated, such as TSAMPLES, TRR, TROUTE, ALAPS and SWIMSAMP, so match
     * each file to its column by the constant name rather than by the file text.
     */
    private static final String BASE_PROTO_FILE = "BASE.BPB";
    private static final String STATS_PROTO_FILE = "STATS.BPB";
    private static final String TARGET_PROTO_FILE = "TARGET.BPB";
    private static final String LAPS_PROTO_FILE = "LAPS.BPB";
    private static final String PHASES_PROTO_FILE = "PHASES.BPB";
    private static final String RR_SAMPLES_PROTO_FILE = "RR.BPB";
    private static final String SAMPLES_PROTO_FILE = "SAMPLES.BPB";
    private static final String TRANSSAMPLES_PROTO_FILE = "TSAMPLES.BPB";
    private static final String TRANSRR_PROTO_FILE = "TRR.BPB";
    private static final String TRANSROUTE_PROTO_FILE = "TROUTE.BPB";
    private static final String ZONES_PROTO_FILE = "ZONES.BPB";
    private static final String AUTOLAPS_PROTO_FILE = "ALAPS.BPB";
    private static final String ROUTE_PROTO_FILE = "ROUTE.BPB";
    private static final String SWIM_SAMPLES_PROTO_FILE = "SWIMSAMP.BPB";
}
