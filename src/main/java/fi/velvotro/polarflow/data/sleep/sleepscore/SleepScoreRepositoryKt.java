/*
 * Holds only a private string constant, TAG, for log output.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore;

public final class SleepScoreRepositoryKt {
    private static final String TAG = "SleepScoreRepository";

}
