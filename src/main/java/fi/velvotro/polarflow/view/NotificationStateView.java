/*
 * Exposes a view's notification state and whether its notification is currently active.
 */
package fi.velvotro.polarflow.view;

public interface NotificationStateView extends HasView {
    PolarNotificationView.PolarNotificationState getNotificationState();

    boolean isNotificationActive();
}
