/*
 * Callback that receives a SleepFragment when the shown day fragment changes.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepDayListener {
    void onDayFragmentChanged(SleepFragment fragment);
}
