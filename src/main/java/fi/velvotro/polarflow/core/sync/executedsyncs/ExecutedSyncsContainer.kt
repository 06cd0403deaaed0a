package fi.velvotro.polarflow.core.sync.executedsyncs

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.LocalDate

/**
 * Wraps the executed-syncs store and records which date ranges each feature has been synced for.
 */
class ExecutedSyncsContainer(private val dao: ExecutedSyncsSource) {

    suspend fun clearAll() {
        dao.fetchExecutedSyncs()
    }

    suspend fun clearFeatureSyncs(featureType: PolarFeatureType) {
        dao.fetchFeatureData(featureType = featureType)
    }

    /**
     * Returns stored sync records for one feature between the given dates; the store decides how
     * the range is matched.
     */
    suspend fun findSyncs(featureType: PolarFeatureType, startDate: LocalDate, endDate: LocalDate): List<ExecutedSyncsRoomEntity> =
        dao.fetchFeatureDataForRange(
            featureType = featureType,
            startDate = startDate,
            endDate = endDate
        )

    /**
     * Only Success and ResultMap results are recorded; every other result kind is ignored.
     */
    suspend fun setSynced(result: SyncSequenceResult) {
        result.results.values.forEach {
            if (it is SyncTaskResult.Success) {
                it.syncedFeatures.forEach { syncedFeature ->
                    val feature = syncedFeature
                    // return@forEach leaves only the inner lambda, so a task with no sync type
                    // skips this feature and the loop goes on.
                    val syncType = it.toFeatureSyncType() ?: return@forEach
                    val syncedFrom = it.syncedFrom
                    val syncedTo = it.syncedTo
                    Logger.debug(
                        TAG,
                        "Setting sync status for ${feature.name}, sync type: ${syncType.name}, from: $syncedFrom, to: $syncedTo"
                    )
                    dao.syncFeatureData(
                        featureType = feature,
                        syncType = syncType,
                        startDate = it.syncedFrom ?: LocalDate.now(),
                        endDate = it.syncedTo ?: LocalDate.now()
                    )
                }
            } else if (it is SyncTaskResult.ResultMap) {
                it.syncedFeatures.forEach { syncedFeature ->
                    val feature = syncedFeature.key
                    val syncType = it.toFeatureSyncType() ?: return@forEach
                    val success = syncedFeature.value.success
                    // Failed features are not recorded, so they stay uncovered and remain eligible
                    // for another sync.
                    if (!success) return@forEach
                    val syncedFrom = syncedFeature.value.syncedFrom
                    val syncedTo = syncedFeature.value.syncedTo
                    Logger.debug(
                        TAG,
                        "Setting sync status for ${feature.name}, sync type: ${syncType.name}, from: $syncedFrom, to: $syncedTo"
                    )
                    dao.syncFeatureData(
                        featureType = feature,
                        syncType = syncType,
                        startDate = syncedFeature.value.syncedFrom ?: LocalDate.now(),
                        endDate = syncedFeature.value.syncedTo ?: LocalDate.now()
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "ExecutedSyncsContainer"
    }
}
