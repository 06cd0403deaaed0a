package fi.velvotro.polarflow.core.database.domains.changelogsync

import androidx.room.ColumnInfo

/**
 * Holds data retrieved from changelog_sync_change table
 */
data class ChangelogDeleteDataInfo(
    @ColumnInfo(name = "user_id", typeAffinity = ColumnInfo.INTEGER)
    val userId: Long,
    @ColumnInfo(name = "metadata_id", typeAffinity = ColumnInfo.TEXT)
    val id: String,
    @ColumnInfo(name = "domain_id", typeAffinity = ColumnInfo.INTEGER)
    val domainId: Int
)
