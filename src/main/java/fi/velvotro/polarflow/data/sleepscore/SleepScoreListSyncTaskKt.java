/*
 * Holds only a private log tag constant for the sleep score list sync.
 */
package fi.velvotro.polarflow.data.sleepscore;

public final class SleepScoreListSyncTaskKt {
    private static final String TAG_SYNC = "SleepScoreListSyncTask";
}
