/*
 * Declares the one method that performs member injection on a SleepAddFragment.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepAddFragmentComponent {
    void injectSleepAddFragment(SleepAddFragment sleepAddFragment);
}
