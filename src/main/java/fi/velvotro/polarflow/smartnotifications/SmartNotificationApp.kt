/*
 * Holds one app's package name, display name and notification-block flag.
 */
package fi.velvotro.polarflow.smartnotifications

data class SmartNotificationApp(
    val packageName: String,
    val appName: String,
    val isBlocked: Boolean
)
