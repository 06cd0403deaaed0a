/*
 * Injector contract that the generated component implements to fill a sleep-detection activity's
 * members.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

public interface SleepDetectionActivity_GeneratedInjector {
    void injectSleepDetectionActivity(SleepDetectionActivity sleepDetectionActivity);
}
