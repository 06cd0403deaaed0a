/*
 * Sealed root of the in-app notification kinds; each subclass fixes its type.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

sealed class InAppNotificationData(val type: InAppNotificationType)
