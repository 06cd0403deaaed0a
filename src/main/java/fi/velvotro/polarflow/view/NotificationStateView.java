package fi.velvotro.polarflow.view;

/**
 * Exposes the fragment's current notification state and whether a notification is active.
 */
public interface NotificationStateView extends BaseFragment {
    PolarNotificationView.PolarNotificationState getNotificationState();

    boolean isNotificationActive();
}
