/*
 * Tracks one item's sync version, last change time and deleted flag.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectSyncInfo(
    val id: String,
    val type: SyncInfoType,
    val version: Long,
    val lastModified: DateTime,
    val deleted: Boolean
)
