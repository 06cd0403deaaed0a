/*
 * Holds only a private log tag constant for the sleep score sync.
 */
package fi.velvotro.polarflow.data.sleepscore;

public final class SleepScoreSyncTaskKt {
    private static final String TAG_SYNC = "SleepScoreSyncTask";
}
