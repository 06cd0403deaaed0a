/*
 * Records one synced item by id, with its type, version, optional user, last-modified time and
 * deleted flag.
 */
package fi.velvotro.polarflow.core.database.domains.healthconnect

import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import org.joda.time.DateTime

data class HealthConnectSyncInfoRoomEntity(
	val id: String,
	val type: SyncInfoType,
	val version: Long,
	val userId: Long?,
	val lastModified: DateTime,
	val deleted: Boolean,
)
