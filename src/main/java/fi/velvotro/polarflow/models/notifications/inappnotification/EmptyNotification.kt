package fi.velvotro.polarflow.models.notifications.inappnotification

/**
 * A single shared instance stands for "no in-app notification". Callers can compare against
 * INSTANCE instead of passing null.
 */
object EmptyNotification : InAppNotificationData(InAppNotificationType.EMPTY)
