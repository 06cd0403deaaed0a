package fi.velvotro.polarflow.notifications.inappnotification;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * API surface for the in-app notification system.
 */
public interface InAppNotificationController {
    StateFlow getVisibleState();
    StateFlow getMessageState();

    void dismiss();

    void setVisible(boolean visible);

    /**
     * Takes a float progress value; the accepted range is not enforced here.
     */
    void setProgress(float progress);

    Flow getEvents();
}
