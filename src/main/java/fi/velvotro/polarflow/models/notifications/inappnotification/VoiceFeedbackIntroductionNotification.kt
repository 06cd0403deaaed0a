/*
 * Voice feedback introduction notification with an enabled flag and a switch handler, which the
 * user can close.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

data class VoiceFeedbackIntroductionNotification(
    val isEnabled: Boolean,
    val onSwitchVoiceFeedback: () -> Unit,
    private val userClosedNotificationCallback: () -> Unit
) : CloseableNotificationData(InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION) {

    /**
     * It has no automatic-close hook; only a user close reaches this callback.
     */
    override fun onUserClosedNotification() = userClosedNotificationCallback.invoke()
}
