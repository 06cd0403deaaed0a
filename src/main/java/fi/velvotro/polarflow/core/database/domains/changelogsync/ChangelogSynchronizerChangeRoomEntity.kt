/*
 * Stores raw change events per user, marker and domain in changelog_sync_change. The three-column
 * key makes each triple unique. The user_id and domain_id index serves queries over one user's
 * domain without a marker.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "changelog_sync_change",
    primaryKeys = ["user_id", "marker", "domain_id"],
    indices = [Index(value = ["user_id", "domain_id"])]
)
/**
 * id is not in the key and defaults to 0. The event payload is kept as opaque bytes, and the sync
 * time and validation status both start at 0.
 */
data class ChangelogSynchronizerChangeRoomEntity(
    @ColumnInfo(name = "user_id", typeAffinity = ColumnInfo.INTEGER)
    val userId: Long,
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    val id: Int = 0,
    @ColumnInfo(name = "marker", typeAffinity = ColumnInfo.INTEGER)
    val marker: Long,
    @ColumnInfo(name = "domain_id", typeAffinity = ColumnInfo.INTEGER)
    val domainId: Int,
    @ColumnInfo(name = "metadata_id", typeAffinity = ColumnInfo.TEXT)
    val metadataId: String,
    @ColumnInfo(name = "change_event")
    val changeEvent: ByteArray,
    @ColumnInfo(name = "synced_to_remote_millis", typeAffinity = ColumnInfo.INTEGER)
    val syncedToRemoteMillis: Long = 0L,
    @ColumnInfo(name = "validation_status", typeAffinity = ColumnInfo.INTEGER)
    val validationStatus: Int = 0
)
