/*
 * Runs remote-only syncs for a list of features and reports progress as ServiceSyncStatus through
 * LiveData. sync() decides which features may run, either by asking ExecutedSyncsContainer or by
 * forcing the requested window. syncFeatures() then builds one task per feature, runs them as a
 * RemoteSyncSequence through SyncManager and waits for the result. After that it writes a success
 * record for each feature that completed. cancel() interrupts the sequence stored in runningSync,
 * which syncFeatures() sets just after launching it.
 */
package fi.velvotro.polarflow.sync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.models.sync.exceptions.PolarUserLoggedOutException
import fi.velvotro.polarflow.sync.syncsequence.RemoteSyncSequence
import fi.velvotro.polarflow.util.AppLogger

import network.NetworkConnectionStatusProvider

import java.util.concurrent.CancellationException
import java.util.concurrent.FutureTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.SupervisorJob

import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class RemoteSyncExecutor(private val flowModule: SyncTaskFactory,
                         private val executedSyncsContainer: ExecutedSyncsContainer,
                         private val networkConnectionStatusProvider: NetworkConnectionStatusProvider) {

    /**
     * Updates are sent with postValue, so they can come from any thread, but observers may see
     * only the last of several values posted in quick succession.
     */
    private val syncState = MutableLiveData<ServiceSyncStatus>()
    fun getSyncState(): LiveData<ServiceSyncStatus> = syncState

    /**
     * Returns the same LiveData as getSyncState().
     */
    fun getServiceSyncStatus(): LiveData<ServiceSyncStatus> = syncState

    /**
     * The remote sync sequence last launched, so cancel() can stop it.
     */
    @Volatile
    private var runningSync: FutureTask<*>? = null

    /**
     * With SupervisorJob, a failure in one launched collector does not cancel the scope or other
     * collectors; the work runs on Dispatchers.Default.
     */
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Keeps only the entries whose status is SyncAllowedForTimeFrame and logs the rest; for
     * example, {A: SyncAllowedForTimeFrame, B: any other status} becomes {A}.
     */
    private fun filterSyncableFeatures(allFeaturesToSync: Map<PolarFeatureType, FeatureSyncAllowStatus>): Map<PolarFeatureType, FeatureSyncAllowStatus.SyncAllowedForTimeFrame> {
        val filteredMap = mutableMapOf<PolarFeatureType, FeatureSyncAllowStatus.SyncAllowedForTimeFrame>()

        allFeaturesToSync.forEach {
            if (it.value is FeatureSyncAllowStatus.SyncAllowedForTimeFrame) {
                filteredMap[it.key] = it.value as FeatureSyncAllowStatus.SyncAllowedForTimeFrame
            } else {
                AppLogger.debug(TAG, "Feature ${it.key.name} is not allowed to sync")
            }
        }
        return filteredMap
    }

    /**
     * Makes no network call; it only stores a remote-synced, not device-synced Success for this
     * one feature and window, keyed by the feature's name.
     */
    private suspend fun syncFeatureRemote(type: PolarFeatureType, startDate: LocalDate, endDate: LocalDate) {
        executedSyncsContainer.setSynced(
                SyncSequenceResult(mapOf(type.name to SyncTaskResult.Success(
                        remoteSynced = true,
                        deviceSynced = false,
                        syncedFeatures = setOf(type),
                        syncedFrom = startDate,
                        syncedTo = endDate
                ))))
    }

    /**
     * Checks run in order: an empty map posts Idle, a missing connection posts NoConnection, and
     * only then are tasks created.
     */
    private suspend fun syncFeatures(features: Map<PolarFeatureType, FeatureSyncAllowStatus.SyncAllowedForTimeFrame>) {
        if (features.isEmpty()) {
            AppLogger.debug(TAG, "No syncable features")
            syncState.postValue(ServiceSyncStatus.Idle)

        } else if (!networkConnectionStatusProvider.isConnected()) {
            syncState.postValue(ServiceSyncStatus.NoConnection)

        } else {
            val syncTaskPairs = try {
                // Each task stays paired with its feature type so that per-task results can be
                // mapped back to features after a partial failure.
                features.map { it.key to flowModule.createSyncTask(it.key, it.value.fromDate, it.value.toDate) as DeprecatedSyncTask }
            } catch (e: PolarUserLoggedOutException) {
                AppLogger.warning(TAG, "User logged out while syncing: ${e.message}")
                syncState.postValue(ServiceSyncStatus.Idle)
                return
            }
            val syncTaskList = syncTaskPairs
                    .map { it.second }
                    .toMutableList()

            val syncSequence = RemoteSyncSequence(syncTaskList, syncScope)

            // Forward the sequence's status updates to the observers
            syncScope.launch {
                syncSequence.stateFlow
                        .takeWhile {
                            it !is ServiceSyncStatus.Finished || it != ServiceSyncStatus.Idle
                        }
                        .collect {
                            // Yields between posts so other coroutines on the scope can run.
                            yield()
                            syncState.postValue(it)
                        }
            }

            try {
                AppLogger.debug(TAG, "Executing remote syncs!")

                // A null return means SyncManager did not launch the sequence, and nothing is
                // recorded.
                val syncTask: FutureTask<*>? = SyncManager.launchSyncNow(syncSequence, false, true)
                runningSync = syncTask
                // get() blocks the calling thread until the sequence ends, or throws
                // CancellationException if cancel() interrupted it; other exceptions from get()
                // are not caught here.
                val result: SyncTaskResult? = syncTask?.get() as SyncTaskResult?

                if (result == null) {
                    AppLogger.debug(TAG, "Sync sequence was not launched.")
                } else if (result is SyncTaskResult.Success) {
                    // On full success every requested feature is recorded with its own fromDate
                    // and toDate.
                    features.forEach { (featureType, feature) -> syncFeatureRemote(featureType, feature.fromDate, feature.toDate) }
                    syncState.postValue(ServiceSyncStatus.Finished(true))

                } else {
                    // On partial failure the results are walked in pairs of task and result, and a
                    // successful task is matched back to its feature by equality with the stored
                    // pairs, so only those features are recorded.
                    syncSequence.results.forEach {
                        if (it.second is SyncTaskResult.Success) {
                            syncTaskPairs.firstOrNull { pair -> pair.second == it.first }?.let { (featureType, _) ->
                                features[featureType]?.apply { syncFeatureRemote(featureType, fromDate, toDate) }
                            }
                        } else {
                            AppLogger.debug(TAG, "Sync task ${it.first?.name} failed.")
                        }
                    }
                    syncState.postValue(ServiceSyncStatus.Finished(false))
                }
            } catch (e: CancellationException) {
                AppLogger.error(TAG, "Remote sync execution failed!", e)
                syncState.postValue(ServiceSyncStatus.Idle)
            }
        }
    }

    /**
     * Idle is posted before the future is interrupted, so observers see Idle even if the sequence
     * has already finished.
     */
    fun cancel() {
        AppLogger.debug(TAG, "Remote sync cancelled!")
        syncState.postValue(ServiceSyncStatus.Idle)
        runningSync?.cancel(true)
    }

    suspend fun sync(featuresToSync: List<PolarFeatureType>, startDate: LocalDate, endDate: LocalDate, forceSync: Boolean) {
        // A remote sync does not start while a device sync is running.
        if (SyncManager.isDeviceSyncRunning()) {
            AppLogger.warning(TAG, "Device sync is running - Couldn't execute Remote sync!")
            syncState.postValue(ServiceSyncStatus.Idle)
            return
        }

        // forceSync skips the container's history and gives every feature the requested window;
        // duplicate feature types collapse into one map entry.
        val syncableFeatures: Map<PolarFeatureType, FeatureSyncAllowStatus.SyncAllowedForTimeFrame> = if (forceSync) {
            featuresToSync.associateWith { FeatureSyncAllowStatus.SyncAllowedForTimeFrame(startDate, endDate) as FeatureSyncAllowStatus.SyncAllowedForTimeFrame }
        } else {
            // Without forceSync the container decides per feature, and filterSyncableFeatures
            // drops any feature that is not allowed.
            featuresToSync
                    .map { it to executedSyncsContainer.findSyncs(it, startDate, endDate) }
                    .toMap()
                    .run { filterSyncableFeatures(this) }
        }

        // The container stores each record as soon as it is made, so nothing is left to commit.
        syncFeatures(syncableFeatures)
    }

    /**
     * Uses a one-day window where start and end are both today's date in the default time zone.
     */
    suspend fun syncToday(featuresToSync: List<PolarFeatureType>, forceSync: Boolean) {
        val today = LocalDate.now()
        sync(featuresToSync, today, today, forceSync)
    }

    companion object {
        private const val TAG = "RemoteSyncExecutor"
    }

}
