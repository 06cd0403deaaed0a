package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationSource;
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification;

import app.functions.a_2;
import app.functions.l_2;

/**
 * Extends the in-app notification source, so feedback can also be shown as a notification through
 * showNotification.
 */
public interface TrainingVoiceFeedbackController extends InAppNotificationSource {
    int getFeedbackId();
    void setFeedbackListener(
             l_2 listener);

    void setStateListener(
             a_2 listener);

    void showNotification(
             VoiceFeedbackNotification feedback);

    /**
     * Stops the feedback handled by this controller.
     */
    void cancel();
}
