/*
 * Flat changelog record with numeric domain and change type, timestamps in seconds, and optional
 * field mask bytes.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

data class ChangelogDeviceEntry(
    val domainId: Int,
    val metadataId: String,
    val changeTypeNumber: Int,
    val changeEventTimestampSeconds: Long,
    val metadataModifiedTimestampSeconds: Long,
    val fieldMaskBytes: ByteArray? = null
)
