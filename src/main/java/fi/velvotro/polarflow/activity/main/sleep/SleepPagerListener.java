/*
 * Callback that receives the SleepPagerFragment when it is attached.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepPagerListener {
    void onSleepPagerAttached(SleepPagerFragment fragment);
}
