/*
 * Room table mapping numeric identifiers to a device cache row; each identifier–cid pair is stored
 * once.
 */
package fi.velvotro.polarflow.core.database.domains.compressed

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "device_cache_identifier",
    primaryKeys = ["deviceCacheIdentifier", "deviceCacheCid"],
    foreignKeys = [
        ForeignKey(
            entity = DeviceCacheRoomEntity::class,
            parentColumns = ["cid"],
            childColumns = ["deviceCacheCid"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
                    )
    ],
    indices = [Index("deviceCacheCid")]
)
data class DeviceCacheIdentifierRoomEntity(
    val deviceCacheIdentifier: Long,
    val deviceCacheCid: String
)
