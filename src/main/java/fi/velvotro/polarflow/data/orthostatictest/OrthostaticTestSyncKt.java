/*
 * Private constants for the test sync: the default last-sync value zero, the maximum query page
 * size, and two day counts for device writes.
 */
package fi.velvotro.polarflow.data.orthostatictest;

public final class OrthostaticTestSyncKt {
    private static final long LAST_SYNC_DEFAULT_VALUE = 0;
    private static final int ORTHOSTATIC_TEST_QUERY_MAX_AMOUNT = 50;
    private static final String TAG = "OrthostaticTestSync";
    private static final int WRITE_TO_DEVICE_AFTER_RESET_DAY_TEST_COUNT = 60;
    private static final int WRITE_TO_DEVICE_PAST_DAY_COUNT = 29;
}
