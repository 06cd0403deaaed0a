/*
 * Declares the one method that injects a SleepEditActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

public interface SleepEditActivityComponent {

    void injectActivity(SleepEditActivity sleepEditActivity);
}
