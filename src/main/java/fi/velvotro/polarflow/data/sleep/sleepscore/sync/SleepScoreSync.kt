/*
 * Builds the sync tasks that reconcile sleep score data between the local database, the remote
 * service and the device, by handing store accessors to a DataSynchronizer built by the injected
 * factory. The device and remote-only tasks run their sync on the calling thread through
 * runBlocking. Afterwards they copy the stored sleep score data into the sleep data through the
 * same dao and notify statusProvider about the affected dates. The history task instead hands
 * device and remote availability to historyProtoSynchronizer and returns its result unchanged.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreStatusProvider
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
 * Name passed to the synchronizer for device syncs; it is also the log tag for warnings from both
 * task kinds.
 */
private const val SYNC_NAME = "SleepScoreSync"
/**
 * Name passed to the synchronizer only for the remote-only sync.
 */
private const val REMOTE_SYNC_NAME = "SleepScoreRemoteSync"

/**
 * Unless another synchronizer is passed in, historyProtoSynchronizer is built from
 * historyOperationExecutor, so that executor carries out the history operations.
 */
class SleepScoreSync(
    private val api: SleepScoreApi,
    internal val dao: SleepDao,
    private val dev: SleepScoreDev,
    private val currentUserProvider: CurrentUserProvider,
    internal val statusProvider: SleepScoreStatusProvider,
    private val dataSynchronizerFactory: DataSynchronizer.Factory,
    private val historyOperationExecutor: SleepScoreHistoryOperationExecutor,
    private val deviceDao: DeviceDao,
    internal val historyProtoSynchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(historyOperationExecutor),
) : SyncTaskManager {
    /**
     * The default full sync covers only today and yesterday for the given device.
     */
    override fun getDefaultFullSyncTask(deviceUuid: DeviceUuid) = createSleepScoreSyncTask(deviceUuid)

    /**
     * The default remote sync takes the caller's date range and never touches the device.
     */
    override fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask = createSleepScoreRemoteSyncTask(fromDate, toDate)

    fun createSleepScoreSyncTask(deviceUuid: DeviceUuid): SyncTask {
        // By default, fetch the last two days
        val toDate: LocalDate = LocalDate.now()
        // Subtracting one day gives a window of two calendar days, yesterday and today.
        val fromDate = toDate.minusDays(1)
        return createSleepScoreSyncTask(deviceUuid, fromDate, toDate)
    }

    fun createSleepScoreSyncTask(deviceUuid: DeviceUuid, from: LocalDate, to: LocalDate): SyncTask {
        return object : SyncTask() {
            override fun getName() = "SleepScoreSyncTask"

            /**
             * Any exception thrown during the sync or the database update afterwards is logged and
             * turned into Failed rather than escaping the task.
             */
            override fun call(): SyncTaskResult {
                try {
                    // runBlocking waits for every coroutine launched in its scope, so passing this
                    // scope on lets the synchronizer's child work finish before call returns.
                    return runBlocking {
                        // With neither source reachable there is nothing to compare against the
                        // database, so the task is skipped.
                        if (!isRemoteAvailable && !deviceAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }

                        val result = syncSleepScore(
                            deviceUuid,
                            from,
                            to,
                            deviceAvailable,
                            isRemoteAvailable,
                            this
                        )

                        // On success only the dates the synchronizer reports are refreshed. Dates
                        // with no stored score are dropped by mapNotNull. An empty list means no
                        // update and no notification.
                        if (result is SyncTaskResult.Success) {
                            if (result.syncedDates.isNotEmpty()) {
                                val dates = result.syncedDates
                                val data = dates
                                    .mapNotNull { date -> dao.getSleepScoreData(date) }
                                dao.updateSleepDataWithSleepScoreData(data)
                                statusProvider.notifySleepScoreUpdated(result.syncedDates)
                            }
                        } else {
                            // Any non-Success result, including Skipped or Failed from the
                            // synchronizer, reapplies the whole requested range from the database,
                            // so listeners still see a consistent state.
                            val data = dao.getSleepScoreDataInRange(from, to)
                            dao.updateSleepDataWithSleepScoreData(data)
                            statusProvider.notifySleepScoreUpdated(from, to)
                        }
                        result
                    }
                } catch (e: Exception) {
                    Logger.warn(
                        SYNC_NAME,
                        "Logging unexpected event from sleep score sync.",
                        e,
                    )
                    return SyncTaskResult.Failed
                }
            }
        }
    }

    private fun createSleepScoreRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return object : SyncTask() {
            override fun getName() = "SleepScoreRemoteSyncTask"

            override fun call(): SyncTaskResult {
                try {
                    return runBlocking {
                        // Only the remote flag matters here; device availability is ignored
                        // because this task never syncs with the device.
                        if (!isRemoteAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }

                        val result = syncSleepScoresWithRemote(
                            fromDate,
                            toDate,
                            isRemoteAvailable,
                            this
                        )

                        // The post-sync handling mirrors the device task: a targeted refresh on
                        // success, and a refresh of the full fromDate to toDate range otherwise.
                        if (result is SyncTaskResult.Success) {
                            if (result.syncedDates.isNotEmpty()) {
                                val dates = result.syncedDates
                                val data = dates
                                    .mapNotNull { date -> dao.getSleepScoreData(date) }
                                dao.updateSleepDataWithSleepScoreData(data)
                                statusProvider.notifySleepScoreUpdated(result.syncedDates)
                            }
                        } else {
                            val data = dao.getSleepScoreDataInRange(fromDate, toDate)
                            dao.updateSleepDataWithSleepScoreData(data)
                            statusProvider.notifySleepScoreUpdated(fromDate, toDate)
                        }
                        result
                    }
                } catch (e: Exception) {
                    Logger.warn(
                        SYNC_NAME,
                        "Logging unexpected event from sleep score remote sync.",
                        e,
                    )
                    return SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Unlike the other tasks, this one has no exception handler and does not update sleep data or
     * notify statusProvider; its result comes straight from historyProtoSynchronizer.
     */
    fun createSleepScoreHistorySyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun getName() = "SleepScoreHistorySyncTask"
            override fun call(): SyncTaskResult {
                return runBlocking {
                    historyProtoSynchronizer.sync(
                        HistoryProtoSynchronizer.SyncParams(
                            isRemoteAvailable = isRemoteAvailable,
                            isDeviceAvailable = deviceAvailable,
                            deviceUuid = deviceUuid,
                            tag = getName(),
                            features = setOf(PolarFeatureType.SLEEP_SCORE),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Builds one synchronizer for this call from fresh accessors and returns whatever its sync
     * reports.
     */
    suspend fun syncSleepScore(
        deviceUuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate,
        isDeviceAvailable: Boolean,
        isRemoteAvailable: Boolean,
        coroutineScope: CoroutineScope,
    ): SyncTaskResult {
        // Device sync is enabled only when the device is reachable and the dao reports sleep score
        // support for it. Remote sync depends only on its own flag.
        val deviceSupportsSleepScore = dao.deviceSupportsSleepScore(deviceUuid)
        val referenceParameters = ReferenceParameters(
            fromDate = fromDate,
            toDate = toDate,
            syncWithRemote = isRemoteAvailable,
            syncWithDevice = isDeviceAvailable && deviceSupportsSleepScore,
        )
        val databaseAccessor = SleepScoreDatabaseAccessor(dao)
        val remoteAccessor = SleepScoreRemoteAccessor(currentUserProvider.userId, api)
        // The device accessor gets a date limit for writing past data. If the device is unknown or
        // has no features, it falls back to the start of tomorrow, so called late on any day, the
        // limit is the next midnight.
        val deviceAccessor = SleepScoreDeviceAccessor(
            dev,
            deviceDao.getDevice(deviceUuid)?.features?.lastDateToWritePast
                ?: DateTime.now().withTimeAtStartOfDay().plusDays(1),
        )
        // The accessors go in the order database, device, remote. The feature set limits the
        // synchronizer to sleep scores.
        val dataSynchronizer = dataSynchronizerFactory.create(
            referenceParameters,
            databaseAccessor,
            deviceAccessor,
            remoteAccessor,
            coroutineScope,
            SYNC_NAME,
            setOf(PolarFeatureType.SLEEP_SCORE),
        )
        return dataSynchronizer.sync()
    }

    suspend fun syncSleepScoresWithRemote(
        fromDate: LocalDate,
        toDate: LocalDate,
        isRemoteAvailable: Boolean,
        coroutineScope: CoroutineScope,
    ): SyncTaskResult {
        // With syncWithDevice false, only the database and the remote service are compared.
        val referenceParameters = ReferenceParameters(
            fromDate = fromDate,
            toDate = toDate,
            syncWithRemote = isRemoteAvailable,
            syncWithDevice = false,
        )
        val databaseAccessor = SleepScoreDatabaseAccessor(dao)
        val remoteAccessor = SleepScoreRemoteAccessor(currentUserProvider.userId, api)
        // NoOpDataSynchronizerStore fills the device slot, so the factory still gets a store there
        // even though no device exists in this path.
        val dataSynchronizer = dataSynchronizerFactory.create(
            referenceParameters,
            databaseAccessor,
            NoOpDataSynchronizerStore.INSTANCE,
            remoteAccessor,
            coroutineScope,
            REMOTE_SYNC_NAME,
            setOf(PolarFeatureType.SLEEP_SCORE),
        )
        return dataSynchronizer.sync()
    }
}
