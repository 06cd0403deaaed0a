/*
 * Builds sync tasks that reconcile hypnogram data between a device, a remote API and the local
 * sleep database, then refresh stored sleep data from the resulting protos. Each task's call()
 * blocks on a coroutine, checks the task's availability flags, and builds a DataSynchronizer
 * through the factory with database, remote and device accessors before running sync(). A Success
 * result re-reads protos only for the dates it reports; any other result reloads the whole
 * requested range. The protos are then applied using the user's local birthday, and statusProvider
 * is notified. Any exception escaping this work is logged and turned into SyncTaskResult.Failed.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramStatusProvider
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Holds no mutable state of its own; every task and every sync call builds fresh accessors and a
 * fresh synchronizer.
 */
class HypnogramSync(
    private val api: HypnogramApi,
    private val dao: SleepDao,
    private val dev: HypnogramDev,
    private val user: CurrentUserProvider,
    private val statusProvider: HypnogramStatusProvider,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val dataSynchronizerFactory: DataSynchronizer.Factory,
    private val deviceDao: DeviceDao
) {
    /**
     * Gets fixed time span based hypnogram sync task.
     */
    fun createHypnogramSyncTask(deviceUuid: DeviceUuid): SyncTask {
        // The window covers seven calendar days, both ends included: if today is the 10th, it runs
        // from the 4th to the 10th.
        val toDate = LocalDate.now()
        val fromDate = toDate.minusDays(6)
        return createHypnogramSyncTask(deviceUuid, fromDate, toDate)
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createHypnogramSyncTask(deviceUuid)
    }

    /**
     * Remote-only variant; it needs no device UUID because the device side is replaced by a no-op
     * store.
     */
    fun getDefaultRemoteSyncTask(
        fromDate: LocalDate,
        toDate: LocalDate
    ): SyncTask {
        return createHypnogramRemoteSyncTask(fromDate, toDate)
    }

    /**
     * Creates hypnogram sync task
     */
    fun createHypnogramSyncTask(
        deviceUuid: DeviceUuid,
        from: LocalDate,
        to: LocalDate
    ): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    return runBlocking {
                        // If neither the remote nor the device is available, the task returns
                        // Skipped without touching the database or notifying anyone.
                        if (isRemoteAvailable || deviceAvailable) {
                            // Dates in the future are limited to today
                            val toDateForSync = if (to.isAfter(LocalDate.now())) LocalDate.now() else to
                            val result: SyncTaskResult = syncHypnogram(deviceUuid, from, toDateForSync, deviceAvailable, isRemoteAvailable, this)
                            when (result) {
                                is SyncTaskResult.Success -> {
                                    // An empty syncedDates list means nothing changed, so the
                                    // sleep data update and the notification are both skipped.
                                    if (result.syncedDates.isNotEmpty()) {
                                        val listOfData: MutableList<ByteArray> = mutableListOf()
                                        // Reads one stored proto per synced date, in the order
                                        // syncedDates lists them.
                                        result.syncedDates.forEach { date -> listOfData.add(dao.getHypnogramProtoDataNotDeleted(date)) }

                                        updateSleepDataWithHypnogramProtos(listOfData)
                                        statusProvider.notifySleepDataUpdated(result.syncedDates)
                                    }
                                }
                                else -> {
                                    // Any result other than Success reloads every proto in the
                                    // caller's original range, not the clamped one, so stored
                                    // sleep data matches whatever the database now holds.
                                    val listOfData = dao.getHypnogramProtosInRange(from, to)
                                    updateSleepDataWithHypnogramProtos(listOfData)
                                    statusProvider.notifySleepDataUpdated(from, to)
                                }
                            }
                            // The synchronizer's result is passed through unchanged, whichever
                            // branch ran.
                            return@runBlocking result
                        }
                        return@runBlocking SyncTaskResult.Skipped
                    }
                } catch (e: Exception) {
                    // This also catches failures from the DAO, the repository and the notification
                    // calls, not only from the synchronizer.
                    Logger.warn("HypnogramSync", "Logging unexpected event from hypnogram sync.", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "HypnogramSyncTask"
            }
        }
    }

    /**
     * Mirrors the device task but is gated only on remote availability and always syncs with
     * device access turned off.
     */
    private fun createHypnogramRemoteSyncTask(
        fromDate: LocalDate,
        toDate: LocalDate
    ): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    return runBlocking {
                        if (isRemoteAvailable) {
                            val result: SyncTaskResult = syncHypnogramsWithRemote(fromDate, toDate, isRemoteAvailable, this)
                            when (result) {
                                is SyncTaskResult.Success -> {
                                    if (result.syncedDates.isNotEmpty()) {
                                        val listOfData: MutableList<ByteArray> = mutableListOf()
                                        result.syncedDates.forEach { date -> listOfData.add(dao.getHypnogramProtoDataNotDeleted(date)) }

                                        updateSleepDataWithHypnogramProtos(listOfData)
                                        statusProvider.notifySleepDataUpdated(result.syncedDates)
                                    }
                                }
                                else -> {
                                    val listOfData = dao.getHypnogramProtosInRange(fromDate, toDate)
                                    updateSleepDataWithHypnogramProtos(listOfData)
                                    statusProvider.notifySleepDataUpdated(fromDate, toDate)
                                }
                            }
                            return@runBlocking result
                        }
                        return@runBlocking SyncTaskResult.Skipped
                    }
                } catch (e: Exception) {
                    Logger.warn("HypnogramSync", "Logging unexpected event from hypnogram sync.", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "HypnogramRemoteSyncTask"
            }
        }
    }

    /**
     * The DAO update receives the birthday from locally stored physical information together with
     * the raw protos; the repository is not asked to fetch anything remotely here.
     */
    private suspend fun updateSleepDataWithHypnogramProtos(list: List<ByteArray>) {
        val physicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()
        val birthday = physicalInformation.birthday
        dao.updateSleepDataWithHypnogramProtos(birthday, list)
    }

    /**
     * Device sync happens only when the caller reports the device as available and the DAO says
     * this UUID supports hypnograms.
     */
    suspend fun syncHypnogram(
        uuid: DeviceUuid,
        fromDate: LocalDate,
        toDate: LocalDate,
        deviceAvailable: Boolean,
        isRemoteAvailable: Boolean,
        scope: CoroutineScope
    ): SyncTaskResult {
        val parameters = ReferenceParameters(
            fromDate = fromDate,
            toDate = toDate,
            syncWithRemote = isRemoteAvailable,
            syncWithDevice = deviceAvailable and dao.deviceSupportsHypnogram(uuid),
        )
        // The synchronizer runs in the caller's scope, so it is tied to the runBlocking block of
        // the task that called this method.
        val synchronizer = dataSynchronizerFactory.create(
            referenceParameters = parameters,
            database = HypnogramDatabaseAccessor(dao),
            remote = HypnogramRemoteAccessor(user.userId, api),
            scope = scope,
            device = HypnogramDeviceAccessor(
                dev,
                deviceDao.getDevice(uuid)?.features?.lastDateToWritePast
                    ?: DateTime.now().withTimeAtStartOfDay().plusDays(1)
            ),
            syncTag = "HypnogramSync",
            features = setOf(PolarFeatureType.HYPNOGRAM)
        )
        return synchronizer.sync()
    }

    /**
     * Performs the same synchronizer setup as syncHypnogram, with the device side disabled in the
     * parameters and replaced by a store that does nothing.
     */
    suspend fun syncHypnogramsWithRemote(
        fromDate: LocalDate,
        toDate: LocalDate,
        isRemoteAvailable: Boolean,
        scope: CoroutineScope
    ): SyncTaskResult {
        val parameters = ReferenceParameters(
            fromDate = fromDate,
            toDate = toDate,
            syncWithRemote = isRemoteAvailable,
            syncWithDevice = false,
        )
        // The separate sync tag distinguishes this remote-only run from the device run in whatever
        // the synchronizer records under that tag.
        val synchronizer = dataSynchronizerFactory.create(
            referenceParameters = parameters,
            database = HypnogramDatabaseAccessor(dao),
            remote = HypnogramRemoteAccessor(user.userId, api),
            scope = scope,
            device = NoOpDataSynchronizerStore.INSTANCE,
            syncTag = "HypnogramRemoteSync",
            features = setOf(PolarFeatureType.HYPNOGRAM)
        )
        return synchronizer.sync()
    }
}
