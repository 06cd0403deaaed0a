/*
 * Sync bookkeeping per PolarFeatureType: syncs a feature's data for a sync type and date range,
 * reports whether a range may sync, and clears a feature's stored execution data.
 */
package fi.velvotro.polarflow.core.sync.executedsyncs

import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus
import fi.velvotro.polarflow.models.sync.FeatureSyncType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.LocalDate

interface ExecutedSyncsSource {

    suspend fun syncFeatureData(featureType: PolarFeatureType, syncType: FeatureSyncType, startDate: LocalDate, endDate: LocalDate)

    suspend fun clearSyncExecutionData(featureType: PolarFeatureType)

    suspend fun getSyncAllowStatus(featureType: PolarFeatureType, startDate: LocalDate, endDate: LocalDate): FeatureSyncAllowStatus

    /**
     * Takes no feature or date filter, unlike the feature-scoped calls above.
     */
    suspend fun clearExpiredSyncData()

}
