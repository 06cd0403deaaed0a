/*
 * Holds three public int constants that other code can read, plus one private tag string.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

public final class TrainingSessionSyncInfoProviderKt {
    /**
     * Has the same value as SPEED_RECORD_CHUNK_SIZE but is a separate constant.
     */
    public static final int HR_RECORD_CHUNK_SIZE = 10800;
    public static final int ROUTE_SAMPLE_THRESHOLD = 7200;
    public static final int SPEED_RECORD_CHUNK_SIZE = 10800;
    private static final String TAG = "TrainingSessionSyncInfoProvider";
}
