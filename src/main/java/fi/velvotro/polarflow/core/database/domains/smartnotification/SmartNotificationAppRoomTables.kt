/*
 * Holds the table name used for smart notification app rows.
 */
package fi.velvotro.polarflow.core.database.domains.smartnotification

object SmartNotificationAppRoomTables {
    const val SMART_NOTIFICATION_APP = "smart_notification_app"
}
