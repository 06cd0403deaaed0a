/*
 * Declares a controller that is also an in-app notification source. It exposes a feedback id and
 * takes two Kotlin function listeners: one receives an android Notification, the other takes no
 * arguments. It can show a VoiceFeedbackNotification and cancel.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationSource;
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface TrainingVoiceFeedbackController extends InAppNotificationSource {
    int getFeedbackId();
    void setFeedbackListener(
             Function1<? super android.app.Notification, kotlin.Unit> listener);

    void setStateListener(
             Function0<kotlin.Unit> listener);

    void showNotification(
             VoiceFeedbackNotification feedback);

    void cancel();
}
