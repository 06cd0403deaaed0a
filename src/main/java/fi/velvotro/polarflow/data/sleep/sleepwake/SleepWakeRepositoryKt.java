package fi.velvotro.polarflow.data.sleep.sleepwake;

/**
 * Holds the log tag for the sleep-wake repository.
 */
public final class SleepWakeRepositoryKt {

    private static final String TAG = "SleepWakeRepository";
}
