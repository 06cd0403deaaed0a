/*
 * Holds the public DailyActivitySyncTask name, private store request limits of 200000 bytes and
 * seven days, and a TAG.
 */
package fi.velvotro.polarflow.data.activity_data.sync;

public final class DailyActivitySyncKt {
    public static final String DAILY_ACTIVITY_SYNC_TASK_NAME = "DailyActivitySyncTask";
    private static final int STORE_REQUEST_MAX_BYTES = 200000;
    private static final int STORE_REQUEST_MAX_DAYS = 7;
    private static final String TAG = "DailyActivitySync";
}
