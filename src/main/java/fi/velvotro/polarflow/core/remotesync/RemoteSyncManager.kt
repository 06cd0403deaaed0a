/*
 * Runs remote syncs for a set of features and reports progress as a stream of sync statuses. A
 * public `sync` call checks login and device-sync state. It then works out a time window for each
 * feature, either the one it was given or one found through the executed-syncs container, and
 * hands the allowed features to `syncFeatures`. That method claims the features in `runningSyncs`,
 * builds a sync sequence of tasks and runs it through the sync controller. It forwards the
 * sequence's results to `statusFlow` and releases the claims. Each call keeps only its own claims,
 * so a final `SyncFinished` is emitted only when no other call still holds features. The
 * device-connection overrides cancel, pause or resume that controller.
 */
package fi.velvotro.polarflow.core.remotesync

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkManager
import app.dispatch.DispatcherSet
import app.repository.DeviceSyncController
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.DeviceInformationForSync
import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus
import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus.SyncAllowedForTimeFrame
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus.SyncCancelled
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus.SyncFinished
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus.SyncNoInternetConnection
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import fi.velvotro.polarflow.models.sync.exceptions.PolarUserLoggedOutException
import fi.velvotro.polarflow.models.sync.isChangelogFeature
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import notifications.NotificationServiceManager
import org.joda.time.LocalDate

@Suppress("TooManyFunctions")
class RemoteSyncManager(
    private val featureSyncProvider: SyncTaskFactory,
    private val executedSyncsContainer: ExecutedSyncsContainer,
    private val syncSequenceProvider: SyncSequenceFactory,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    private val analytics: AnalyticsSink,
    private val notificationServiceManager: NotificationServiceManager,
    private val deviceSyncMediatorInterface: DeviceSyncController,
    dispatcherProvider: DispatcherSet,
    private val currentUserProvider: CurrentUserProvider,
    private val syncExecutor: SyncController,
    private val workManager: WorkManager,
) : SyncDeviceInfoProvider {
    /**
     * Neither flow has replay or a buffer. `emit` suspends until every current collector takes the
     * value, and when there are no collectors the value is dropped.
     */
    private val statusFlow = MutableSharedFlow<FeatureSyncStatus>()
    private val syncedFeatures = MutableSharedFlow<Set<PolarFeatureType>>()

    /**
     * The SupervisorJob keeps one failed child, such as a status forwarder, from cancelling the
     * other coroutines launched here.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)

    /**
     * The synchronized wrappers make single calls atomic, but iteration is not. That is why the
     * loops and `joinToString` over `runningSyncs` hold its lock.
     */
    private val runningSyncs = Collections.synchronizedSet(mutableSetOf<PolarFeatureType>())
    private val pendingSyncs = Collections.synchronizedSet(mutableSetOf<PolarFeatureType>())

    /**
     * Every value must be a `SyncAllowedForTimeFrame`, because both branches below cast to it.
     * `sync` keeps to this through `filterAllowedFeatures` or by building the windows directly
     * when forced.
     */
    private suspend fun syncFeatures(featureSyncTimeFrames: Map<PolarFeatureType, FeatureSyncAllowStatus>) {
        val syncableFeatures = featureSyncTimeFrames
            .toMutableMap()

        // Pruning and claiming happen under one lock, so two overlapping calls cannot both claim a
        // feature. For example, if A is running and {A, B} is requested, only B stays and
        // runningSyncs becomes {A, B}.
        synchronized(runningSyncs) {
            runningSyncs.forEach { feature ->
                Logger.verbose(TAG, "$feature sync already ongoing; pruning it")
                syncableFeatures.remove(feature)
            }
            runningSyncs.addAll(syncableFeatures.keys)
        }
        try {
            if (!networkConnectionStatusProvider.isNetworkConnected()) {
                Logger.verbose(TAG, "No internet connection")
                // Only this call's claimed features are released; features claimed by other
                // concurrent calls stay claimed.
                runningSyncs.removeAll(syncableFeatures.keys)
                statusFlow.emit(SyncNoInternetConnection)
                return
            }

            // An empty set here means every feature was already claimed or none was requested.
            // Cancelled is emitted only if nothing else is running, so it cannot cut across a
            // status that another call will still send.
            if (syncableFeatures.isEmpty()) {
                Logger.verbose(TAG, "No syncable features")
                if (runningSyncs.isEmpty()) {
                    statusFlow.emit(SyncCancelled)
                }
                return
            }

            val changelogFeatures = syncableFeatures.filterKeys { it.isChangelogFeature }
            val nonChangelogFeatures = syncableFeatures.filterKeys { !it.isChangelogFeature }

            // `mapNotNull` drops features for which `createSyncTask` returns null, so fewer tasks
            // than features may be built.
            var syncTasks = try {
                nonChangelogFeatures
                    .mapNotNull { (feature, timeframe) ->
                        val from = (timeframe as FeatureSyncAllowStatus.SyncAllowedForTimeFrame).fromDate
                        val to = timeframe.toDate
                        featureSyncProvider.createSyncTask(
                            feature,
                            from,
                            to
                        )
                    }
            } catch (e: PolarUserLoggedOutException) {
                val ex = "User logged out while syncing: ${e.message}"
                Logger.warn(TAG, ex)
                // This clears every claim, including those held by other concurrent calls.
                // `pendingSyncs` is left as it is because `return` skips the clear at the end.
                runningSyncs.clear()
                statusFlow.emit(SyncCancelled)
                return
            }
            if (changelogFeatures.isNotEmpty()) {
                // Changelog features are passed to the factory in one batch, while the other
                // features each get their own task above.
                syncTasks = syncTasks +
                    featureSyncProvider.createSyncTasksFor(changelogFeatures.map { (feature, timeframe) ->
                        val from = (timeframe as FeatureSyncAllowStatus.SyncAllowedForTimeFrame).fromDate
                        val to = timeframe.toDate
                        ChangelogSyncParameters(
                            feature = feature,
                            fromDate = from,
                            toDate = to
                        )
                    })
            }

            val sequence =
                syncSequenceProvider.create(syncTasks, coroutineScope, analytics, notificationServiceManager)

            // Forward the sequence's status updates to the status flow
            coroutineScope.launch {
                sequence
                    .resultFlow
                    .filter { if (it is SyncFinished) it != SyncCancelled else true }
                    .collect {
                        yield()
                        statusFlow.emit(it)
                    }
            }

            Logger.verbose(TAG, "Executing remote syncs!")
            val executedSequence = syncExecutor.launchSync(sequence)
            // The snapshot is taken under the lock, so the emitted set includes features that
            // overlapping calls added and that are not yet cleared.
            val pendingSnapshot = synchronized(pendingSyncs) {
                pendingSyncs.addAll(syncableFeatures.keys)
                pendingSyncs.toSet()
            }
            syncedFeatures.emit(pendingSnapshot)

            // Remove synced features from running syncs
            runningSyncs.removeAll(syncableFeatures.keys)
            executedSyncsContainer.setSynced(sequence.result)
            // When another call still holds features, this call returns without a final status and
            // leaves `pendingSyncs` filled. The last call to finish emits `SyncFinished` and
            // clears it.
            if (runningSyncs.isNotEmpty()) {
                // Something is currently syncing
                synchronized(runningSyncs) {
                    Logger.debug(TAG, "Some of the features synced; still syncing: ${runningSyncs.joinToString(",")}")
                }
                return
            }
            Logger.debug(TAG, "Done; All features synced")
            statusFlow.emit(SyncFinished(executedSequence.isValid()))

        } catch (e: Exception) {
            // On the JVM, coroutine cancellation is a
            // `java.util.concurrent.CancellationException`, so cancelling this coroutine also ends
            // up in this branch.
            when (e) {
                is CancellationException,
                is InterruptedException,
                -> {
                    // Cancellation resets all shared state, not just this call's claims, and sends
                    // one Cancelled status.
                    Logger.warn(TAG, "Remote sync execution failed!", e)
                    runningSyncs.clear()
                    pendingSyncs.clear()
                    statusFlow.emit(SyncCancelled)
                }

                else -> {
                    // Rethrown exceptions skip the `pendingSyncs.clear()` below and leave this
                    // call's features in `runningSyncs`.
                    throw e
                }
            }
        }
        // This runs only after the try completes normally or a cancellation is handled. Every
        // early `return` inside the try skips it.
        pendingSyncs.clear()
    }

    /**
     * Keeps only entries whose status is `SyncAllowedForTimeFrame` and logs each feature that is
     * dropped.
     */
    private fun Map<PolarFeatureType, FeatureSyncAllowStatus>.filterAllowedFeatures(): Map<PolarFeatureType, FeatureSyncAllowStatus> {
        val syncableFeatures = mutableMapOf<PolarFeatureType, FeatureSyncAllowStatus>()
        forEach { (feature, timeFrame) ->
            if (timeFrame is FeatureSyncAllowStatus.SyncAllowedForTimeFrame) {
                syncableFeatures[feature] = timeFrame
            } else {
                Logger.verbose(TAG, "Feature ${feature.name} is not allowed to sync")
            }
        }
        return syncableFeatures
    }

    /**
     * The status is emitted in a launched coroutine, so this non-suspending override can return.
     * That emission may happen after `cancelSync` has already run.
     */
    override fun connectSyncDevice() {
        Logger.verbose(TAG, "Remote sync cancelled and disabled!")
        coroutineScope.launch {
            statusFlow.emit(SyncCancelled)
        }

        syncExecutor.cancelSync()
    }

    /**
     * Pauses the controller instead of cancelling it, so `resetSyncDevice` can later resume the
     * same work.
     */
    override fun disconnectSyncDevice() {
        Logger.verbose(TAG, "Remote sync cancelled!")
        coroutineScope.launch {
            statusFlow.emit(SyncCancelled)
        }
        syncExecutor.pauseSync()
    }

    /**
     * Notifies remote sync manager that remote sync is allowed to run now.
     */
    override fun resetSyncDevice() {
        Logger.verbose(TAG, "Remote sync allowed")
        syncExecutor.resumeSync()
    }

    /**
     * Forcibly clears the running and pending sync state of [PolarFeatureType.CONSENTS].
     */
    fun clearConsents() {
        // Both removals are independent atomic calls on the synchronized sets and need no outer
        // lock.
        runningSyncs.remove(PolarFeatureType.CONSENTS)
        pendingSyncs.remove(PolarFeatureType.CONSENTS)
        Logger.verbose(TAG, "Cleared PolarFeatureType.CONSENTS from running syncs")
    }

    fun getStatusFlow(): Flow<FeatureSyncStatus> {
        return statusFlow
    }

    /**
     * Remote syncs have no device, so there is no device information or session id to report.
     */
    override fun getDeviceInformation(): DeviceInformationForSync? {
        return null
    }


    override fun getSyncSessionId(): String? {
        return null;
    }


    /**
     * This LiveData is backed by `statusFlow`, so it carries sync statuses, not sets of features.
     */
    fun getSyncedFeaturesLiveData(): LiveData<FeatureSyncStatus> {
        return statusFlow.asLiveData()
    }

    fun getSyncedFeaturesFlow(): Flow<Set<PolarFeatureType>> {
        // Empty snapshots are filtered out, so collectors see only non-empty sets of synced
        // features.
        return syncedFeatures.filter { it.isNotEmpty() }
    }

    /**
     * Synchronizes the given features within the time frame from fromDate to toDate.
     *
     * Unless forced, a feature is synchronized only if the executed syncs allow it.
     *
     * @param featuresToSync features which should be synchronized
     * @param fromDate When synchronization should start
     * @param toDate When synchronization should end
     * @param forced If this is set true, the executed syncs are not checked and all features get the given time frame.
     */
    suspend fun sync(
        featuresToSync: List<PolarFeatureType>,
        fromDate: LocalDate,
        toDate: LocalDate,
        forced: Boolean,
    ) {
        // Both guards emit Cancelled and return before any feature is claimed, so they leave no
        // shared state behind.
        if (!currentUserProvider.isUserLoggedIn()) {
            Logger.warn(TAG, "User is not logged in - Couldn't execute Remote sync!")
            statusFlow.emit(SyncCancelled)
            return
        }

        if (deviceSyncMediatorInterface.isSyncRunning()) {
            Logger.warn(TAG, "Device sync is running - Couldn't execute Remote sync!")
            statusFlow.emit(SyncCancelled)
            return
        }

        if (forced) {
            val timeframes = featuresToSync.associateWith { SyncAllowedForTimeFrame(fromDate, toDate) }
            syncFeatures(timeframes)
        } else {
            // `findSyncs` decides, for each feature, whether the window still needs syncing.
            // Features whose result is not a `SyncAllowedForTimeFrame` are removed by
            // `filterAllowedFeatures`.
            val timeFrames = featuresToSync.associateWith { executedSyncsContainer.findSyncs(it, fromDate, toDate) }
            val outdatedFeatures = timeFrames.filterAllowedFeatures()
            syncFeatures(outdatedFeatures)
        }
        // This runs whenever `syncFeatures` returns, including its early returns, but not when it
        // throws.
        executedSyncsContainer.clearAll()
    }

    suspend fun syncForToday(featuresToSync: List<PolarFeatureType>, forced: Boolean) {
        // Both ends are today's local date, so the window covers exactly one day.
        val today = LocalDate.now()
        sync(featuresToSync = featuresToSync, fromDate = today, toDate = today, forced = forced)
    }

    companion object {
        private const val TAG = "RemoteSyncManager"
    }
}
