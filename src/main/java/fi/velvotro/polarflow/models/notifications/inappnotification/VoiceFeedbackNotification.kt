/*
 * Non-closeable voice feedback notification carrying mute state and a mute-button handler.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

data class VoiceFeedbackNotification(
    val isMuted: Boolean,
    val onMutePressed: () -> Unit
) : InAppNotificationData(InAppNotificationType.VOICE_FEEDBACK)
