/*
 * Declares the one method that performs member injection on a SleepAndAlertnessFragment.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepAndAlertnessFragmentComponent {
    void injectSleepAndAlertnessFragment(SleepAndAlertnessFragment sleepAndAlertnessFragment);
}
