/*
 * Room table row recording whether an app's notifications are blocked, with the app's display name
 * and the owning user id.
 */
package fi.velvotro.polarflow.core.database.domains.smartnotification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The key is the package name alone, so the table holds at most one row per package, whatever the
 * user id.
 */
@Entity(tableName = SmartNotificationAppRoomTables.SMART_NOTIFICATION_APP,
        primaryKeys = ["packageName"],
        indices = [Index(value = [("user_id")])])
data class SmartNotificationAppRoomEntity(
        @ColumnInfo(name = "user_id")
        val userId: Long,

        @ColumnInfo(name = "packageName")
        var packageName: String,

        @ColumnInfo(name = "appName")
        var appName: String,

        @ColumnInfo(name = "isBlocked")
        var isBlocked: Boolean
)
