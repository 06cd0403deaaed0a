/*
 * Holds a record of an executed sync for a user and feature type: when it last ran, the date span
 * covered and the sync type.
 */
package fi.velvotro.polarflow.core.database.domains.executedsyncs

import fi.velvotro.polarflow.models.sync.FeatureSyncType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * deviceId defaults to null, so a record can be built without naming a device.
 */
data class ExecutedSyncsRoomEntity(
    val userId: Long,
    val polarFeatureType: PolarFeatureType,
    val lastSyncExecuted: LocalDateTime,
    val fromDate: LocalDate,
    val toDate: LocalDate,
    val deviceId: String? = null,
    val syncType: FeatureSyncType
)
