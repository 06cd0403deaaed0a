/*
 * Callback that shows a warning notification chosen by an integer warning id.
 */
package fi.velvotro.polarflow.activity;

public interface ShowNotificationListener {
    void showWarningNotification(int warningId);
}
