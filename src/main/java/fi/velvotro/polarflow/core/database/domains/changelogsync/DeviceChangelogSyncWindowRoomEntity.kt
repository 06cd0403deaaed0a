/*
 * Holds, per user and domain, a sync window given as start and end offsets in days from the
 * current day. The composite key allows one window for each user and domain pair.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "device_changelog_sync_window",
    primaryKeys = ["user_id", "domain_id"]
)
data class DeviceChangelogSyncWindowRoomEntity(
    @ColumnInfo(name = "user_id", typeAffinity = ColumnInfo.INTEGER)
    val userId: Long,
    @ColumnInfo(name = "domain_id", typeAffinity = ColumnInfo.INTEGER)
    val domainId: Int,
    @ColumnInfo(name = "start_day_from_current_day_in_days", typeAffinity = ColumnInfo.INTEGER)
    val startDayFromCurrentDayInDays: Int,
    @ColumnInfo(name = "end_day_from_current_day_in_days", typeAffinity = ColumnInfo.INTEGER)
    val endDayFromCurrentDayInDays: Int
)
