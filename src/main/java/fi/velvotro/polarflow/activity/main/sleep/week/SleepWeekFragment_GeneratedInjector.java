/*
 * Injector contract that the generated component implements to fill a sleep-week fragment's
 * members.
 */
package fi.velvotro.polarflow.activity.main.sleep.week;

public interface SleepWeekFragment_GeneratedInjector {
    void injectSleepWeekFragment(SleepWeekFragment sleepWeekFragment);
}
