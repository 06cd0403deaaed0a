/*
 * Lets callers outside coroutines run RemoteSyncManager's suspend sync calls. Each method blocks
 * the calling thread until the sync finishes, so calling one on the main thread would stall it.
 */
package fi.velvotro.polarflow.core.remotesync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class RemoteSyncManagerCoroutineAdapter(
    private val executor: RemoteSyncManager,
) {

    fun syncDateRangeBlocking(
        features: List<PolarFeatureType>,
        loadFrom: LocalDate,
        loadTo: LocalDate,
        isForcedSync: Boolean,
    ) {
        runBlocking {
            executor.sync(features, loadFrom, loadTo, isForcedSync)
        }
    }

    fun syncFeaturesBlocking(
        features: List<PolarFeatureType>,
        isForcedSync: Boolean,
    ) {
        runBlocking {
            executor.syncForToday(features, isForcedSync)
        }
    }
}
