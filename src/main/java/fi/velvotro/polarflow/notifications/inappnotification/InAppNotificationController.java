package fi.velvotro.polarflow.notifications.inappnotification;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.w_2;

/**
 * API surface for the in-app notification system.
 */
public interface InAppNotificationController {
    w_2 getVisibleState();
    w_2 getMessageState();

    void dismiss();

    void setVisible(boolean visible);

    /**
     * Takes a float progress value; the accepted range is not enforced here.
     */
    void setProgress(float progress);

    d_2 getEvents();
}
