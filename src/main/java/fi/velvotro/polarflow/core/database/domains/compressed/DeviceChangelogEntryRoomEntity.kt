/*
 * Room table logging changelog changes per device cache, with change type, event and modified
 * times in seconds and an optional field mask; rows are deleted along with their cache.
 */
package fi.velvotro.polarflow.core.database.domains.compressed

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "device_changelog_entry",
    foreignKeys = [
        ForeignKey(
            entity = DeviceCacheRoomEntity::class,
            parentColumns = ["cid"],
            childColumns = ["deviceCacheCid"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
                    )
    ],
    indices = [
        Index("deviceCacheCid"),
        Index("changelogId"),
        Index("changelogDomainId"),
    ]
)
data class DeviceChangelogEntryRoomEntity(
    val deviceCacheCid: String,
    val changelogId: String,
    val changelogDomainId: Int,
    val changelogChangeTypeNumber: Int,
    val changeEventTimestampSeconds: Long,
    val metadataModifiedTimestampSeconds: Long,
    val fieldMaskBytes: ByteArray? = null
) {
    /**
     * Left at 0, Room assigns a fresh key on insert; kept outside the constructor, so entries are
     * built without one.
     */
    @PrimaryKey(autoGenerate = true)
    var deviceChangelogEntryRoomId: Int = 0
}
