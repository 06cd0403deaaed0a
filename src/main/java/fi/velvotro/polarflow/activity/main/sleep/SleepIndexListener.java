/*
 * Callback told that a sleep index changed, given as an int.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepIndexListener {
    void onSleepIndexChanged(int i);
}
