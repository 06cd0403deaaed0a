/*
 * H10 notification holding recording state, battery level and a recording-button handler; it is
 * not closeable.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

data class H10Notification(
    val isRecording: Boolean,
    val recordingAllowed: Boolean,
    val batteryPercent: Int,
    val onRecordingPressed: () -> Unit
) : InAppNotificationData(InAppNotificationType.H10)
