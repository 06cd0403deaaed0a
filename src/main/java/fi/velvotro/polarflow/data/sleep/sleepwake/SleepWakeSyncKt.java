package fi.velvotro.polarflow.data.sleep.sleepwake;

/**
 * Holds the log tag for sleep-wake sync.
 */
public final class SleepWakeSyncKt {

    private static final String TAG = "SleepWakeSync";
}
