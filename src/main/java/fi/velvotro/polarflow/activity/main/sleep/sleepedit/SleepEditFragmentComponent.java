/*
 * Declares the one method that injects a SleepEditFragment's dependencies.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

public interface SleepEditFragmentComponent {

    void injectFragment(SleepEditFragment sleepEditFragment);
}
