/*
 * Room table of device caches, one row per cid, tagged with owning user and device UUID.
 */
package fi.velvotro.polarflow.core.database.domains.compressed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "device_cache"
)
data class DeviceCacheRoomEntity(
    @PrimaryKey val cid: String,
    val userId: Long,
    val deviceUuid: String
)
