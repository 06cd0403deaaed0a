/*
 * Declares only a private static string constant and no methods.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync;

public final class SleepScoreSyncKt {

    private static final String TAG = "SleepScoreSync";
}
