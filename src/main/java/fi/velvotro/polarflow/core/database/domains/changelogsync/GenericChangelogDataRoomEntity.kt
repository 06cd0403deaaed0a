/*
 * Room table of per-user changelog records, with raw byte payloads and start, end and modified
 * times in seconds.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync

import androidx.room.Entity
import androidx.room.Index

/**
 * An id may repeat across users but appears only once per user.
 */
@Entity(
    tableName = "changelog_data",
    primaryKeys = ["userId", "id"],
    indices = [Index(value = ["userId", "id"])]
)
data class GenericChangelogDataRoomEntity(
    val userId: Long,
    val id: String,
    val domainId: Int,
    val metadataStartTimestampSeconds: Long,
    val metadataEndTimestampSeconds: Long,
    val metadataModifiedTimestampSeconds: Long,
    val dataMetadata: ByteArray,
    val data: ByteArray
)
