/*
 * Declares the one method that performs member injection on a SleepAddActivity.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepAddActivityComponent {
    void injectSleepAddActivity(SleepAddActivity sleepAddActivity);
}
