/*
 * Callback that receives the sleep data toggle status a user selected.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import sleep.rhythm.SleepToggleStatus;

public interface SleepSelectionListener {
    void onSleepDataSelected(SleepToggleStatus sleepToggleStatus);
}
