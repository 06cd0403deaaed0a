/*
 * Turns RemoteSyncExecutor calls into plain blocking functions. Each method runs the delegated
 * sync inside runBlocking, so the caller's thread waits until the sync returns.
 */
package fi.velvotro.polarflow.sync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * Remote sync executor coroutines adapter
 */
internal class RemoteSyncExecutorCoroutineAdapter(private val executor: RemoteSyncExecutor) {
    /**
     * Passes the range and flag unchanged to executor.sync.
     */
    fun syncFeaturesBetween(
        features: List<PolarFeatureType>,
        loadFrom: LocalDate,
        loadTo: LocalDate,
        isForcedSync: Boolean,
    ) {
        runBlocking {
            executor.sync(features, loadFrom, loadTo, isForcedSync)
        }
    }
    /**
     * The variant without dates maps to syncToday.
     */
    fun syncFeatures(features: List<PolarFeatureType>, isForcedSync: Boolean) {
        runBlocking {
            executor.syncToday(features, isForcedSync)
        }
    }
}
