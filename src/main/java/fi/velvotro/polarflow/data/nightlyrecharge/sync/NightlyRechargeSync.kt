/*
 * Builds sync tasks that reconcile nightly recharge status and graph data between the local
 * database, a remote service and, for status, a connected device. Each task's call() runs a
 * suspend sync inside runBlocking, which blocks the calling thread until it finishes. The status,
 * remote and graph tasks skip when their sources are offline, notify statusProvider after a
 * completed sync, and log any thrown exception and return Failed. The sync functions build
 * ReferenceParameters and accessors for a date range and pass them to a DataSynchronizer from the
 * injected factory, returning its sync() result.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The historyProtoSynchronizer default wraps the injected historyOperationExecutor, so a caller
 * only needs to pass it explicitly to substitute another instance.
 */
class NightlyRechargeSync(
    private val api: NightlyRechargeApi,
    private val dao: NightlyRechargeDao,
    private val dev: NightlyRechargeDev,
    private val user: CurrentUserProvider,
    val statusProvider: NightlyRechargeStatusProvider,
    private val dataSynchronizerFactory: DataSynchronizer.Factory,
    private val deviceDao: DeviceDao,
    private val historyOperationExecutor: NightlyRechargeHistoryOperationExecutor,
    private val historyProtoSynchronizer: HistoryProtoSynchronizer =
        HistoryProtoSynchronizer(historyOperationExecutor)
) {
    /**
     * The window runs from yesterday's date to today's, for example a run on 10 March syncs 9
     * March through 10 March.
     */
    fun createNightlyRechargeSyncTask(deviceUuid: DeviceUuid): SyncTask {
        val today = LocalDate.now()
        return createNightlyRechargeSyncTask(deviceUuid, today.minusDays(NIGHTLY_RECHARGE_SYNC_DAYS_BACK), today)
    }

    /**
     * Looks back 30 days, so a run on 31 May uses 1 May through 31 May.
     */
    fun createGraphSyncTask(): SyncTask {
        val today = LocalDate.now()
        return createGraphSyncTask(today.minusDays(NIGHTLY_RECHARGE_GRAPH_SYNC_DAYS_BACK), today)
    }

    /**
     * A full sync uses the same one-day window as the device status task.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createNightlyRechargeSyncTask(deviceUuid)

    /**
     * Remote-only: the device is never consulted, even if one is connected.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask =
        createNightlyRechargeRemoteSyncTask(fromDate, toDate)

    fun createGraphTimeFrameSyncTask(fromDate: LocalDate, toDate: LocalDate) = createGraphSyncTask(fromDate, toDate)

    /**
     * This task has no skip check or try/catch of its own; the availability flags, task name and
     * feature set are all passed through in the params.
     */
    fun createNightlyRechargeHistorySyncTask(deviceUuid: DeviceUuid) = object : SyncTask() {
        override fun call(): SyncTaskResult {
            return runBlocking {
                val params = HistoryProtoSynchronizer.SyncParams(
                    isRemoteAvailable,
                    deviceAvailable,
                    deviceUuid,
                    getName(),
                    setOf(PolarFeatureType.NIGHTLY_RECHARGE)
                )
                historyProtoSynchronizer.sync(params)
            }
        }

        override fun getName() = "NightlyRechargeHistorySyncTask"
    }

    fun createNightlyRechargeSyncTask(
        deviceUuid: DeviceUuid,
        from: LocalDate,
        to: LocalDate
    ) = object : SyncTask() {
        // Returns Skipped only when both sources are offline; with either one available the sync
        // runs, and the availability flags decide which sides take part.
        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    if (!isRemoteAvailable && !deviceAvailable) return@runBlocking SyncTaskResult.Skipped
                    val result =
                        syncNightlyRecharge(deviceUuid, from, to, deviceAvailable, isRemoteAvailable, this)
                    // Only reached after the sync returns normally, so skipped and failed runs
                    // send no update notification.
                    statusProvider.notifyNightlyRechargeUpdated()
                    result
                }
            } catch (ex: Exception) {
                // Catching Exception here stops any failure from the sync escaping call(); the
                // task reports Failed instead.
                Logger.warn(TAG, "Logging unexpected event from nightly recharge status sync.", ex)
                SyncTaskResult.Failed
            }
        }

        override fun getName() = "NightlyRechargeSyncTask"
    }

    private fun createNightlyRechargeRemoteSyncTask(
        from: LocalDate,
        to: LocalDate
    ) = object : SyncTask() {
        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    // Only remote availability is checked, because this task never talks to the
                    // device.
                    if (!isRemoteAvailable) return@runBlocking SyncTaskResult.Skipped
                    val result = syncNightlyRechargeWithRemote(from, to, isRemoteAvailable, this)
                    statusProvider.notifyNightlyRechargeUpdated()
                    result
                }
            } catch (ex: Exception) {
                Logger.warn(
                    TAG,
                    "Logging unexpected event from nightly recharge status remote sync.",
                    ex
                )
                SyncTaskResult.Failed
            }
        }

        override fun getName() = "NightlyRechargeRemoteSyncTask"
    }

    fun createGraphSyncTask(
        from: LocalDate,
        to: LocalDate
    ) = object : SyncTask() {
        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    // As in the remote task, the graph sync depends on the remote alone.
                    if (!isRemoteAvailable) return@runBlocking SyncTaskResult.Skipped
                    val result = syncGraphData(from, to, isRemoteAvailable, this)
                    statusProvider.notifyNightlyRechargeUpdated()
                    result
                }
            } catch (ex: Exception) {
                Logger.warn(TAG, "Logging unexpected event from nightly recharge graph sync.", ex)
                SyncTaskResult.Failed
            }
        }

        override fun getName() = "NightlyRechargeGraphSyncTask"
    }

    suspend fun syncNightlyRecharge(
        uuid: DeviceUuid,
        from: LocalDate,
        to: LocalDate,
        deviceOnline: Boolean,
        remoteOnline: Boolean,
        coroutineScope: CoroutineScope
    ): SyncTaskResult {
        // The non-short-circuit and evaluates both sides, so the DAO feature query runs even when
        // the device is offline; the device side is enabled only when it is online and supports
        // nightly recharge.
        val hasNightlyRechargeFeature =
            deviceOnline and dao.deviceSupportsNightlyRecharge(uuid)
        val params = ReferenceParameters(
            from,
            to,
            syncWithRemote = remoteOnline,
            syncWithDevice = hasNightlyRechargeFeature,
        )
        // The database, remote and device accessors each wrap the injected DAO, API and device
        // dependencies, and the synchronizer runs in the caller's coroutine scope.
        val synchronizer = dataSynchronizerFactory.create(
            referenceParameters = params,
            database = NightlyRechargeStatusDatabaseAccessor(dao),
            remote = NightlyRechargeStatusRemoteAccessor(user.userId, api),
            device = NightlyRechargeStatusDeviceAccessor(
                dev,
                // Without a known limit from the device, write up to the start of tomorrow
                deviceDao.getDevice(uuid)?.features?.lastDateToWritePast
                    ?: DateTime.now().withTimeAtStartOfDay().plusDays(1)
            ),
            scope = coroutineScope,
            syncTag = "NightlyRechargeStatusSync",
            features = setOf(PolarFeatureType.NIGHTLY_RECHARGE)
        )

        return synchronizer.sync()
    }

    /**
     * Uses the same status database and remote accessors as syncNightlyRecharge but turns the
     * device side off entirely.
     */
    suspend fun syncNightlyRechargeWithRemote(
        from: LocalDate,
        to: LocalDate,
        remoteOnline: Boolean,
        coroutineScope: CoroutineScope
    ): SyncTaskResult {
        // syncWithDevice is false and the device store is the no-op instance, so both keep the
        // device out of this sync.
        val params = ReferenceParameters(
            fromDate = from,
            toDate = to,
            syncWithRemote = remoteOnline,
            syncWithDevice = false,
        )
        val synchronizer = dataSynchronizerFactory.create(
            referenceParameters = params,
            database = NightlyRechargeStatusDatabaseAccessor(dao),
            device = NoOpDataSynchronizerStore.INSTANCE,
            remote = NightlyRechargeStatusRemoteAccessor(user.userId, api),
            scope = coroutineScope,
            syncTag = "NightlyRechargeStatusRemoteSync",
            features = setOf(PolarFeatureType.NIGHTLY_RECHARGE)
        )

        return synchronizer.sync()
    }

    /**
     * Syncs graph data rather than status, using the graph accessors and the
     * NIGHTLY_RECHARGE_GRAPH feature.
     */
    suspend fun syncGraphData(
        from: LocalDate,
        to: LocalDate,
        remoteOnline: Boolean,
        coroutineScope: CoroutineScope
    ): SyncTaskResult {
        // syncWithDevice is not set here, so it takes whatever default ReferenceParameters
        // defines.
        val params = ReferenceParameters(
            fromDate = from,
            toDate = to,
            syncWithRemote = remoteOnline,
        )
        // The device slot gets the no-op store, so graph data only moves between the database and
        // the remote.
        val synchronizer = dataSynchronizerFactory.create(
            referenceParameters = params,
            database = NightlyRechargeGraphDatabaseAccessor(dao),
            device = NoOpDataSynchronizerStore.INSTANCE,
            remote = NightlyRechargeGraphRemoteAccessor(user.userId, api),
            scope = coroutineScope,
            syncTag = "NightlyRechargeGraphSync",
            features = setOf(PolarFeatureType.NIGHTLY_RECHARGE_GRAPH)
        )

        return synchronizer.sync()
    }

    companion object {
        private const val TAG = "NightlyRechargeSync"
        /**
         * Days subtracted from today to start the status sync window.
         */
        private const val NIGHTLY_RECHARGE_SYNC_DAYS_BACK = 1
        /**
         * Days subtracted from today to start the graph sync window.
         */
        private const val NIGHTLY_RECHARGE_GRAPH_SYNC_DAYS_BACK = 30
    }
}
