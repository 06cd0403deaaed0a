/*
 * Builds sync tasks that reconcile fitness test records between the local database, a connected
 * device and the remote service, running their suspend work with runBlocking on the caller's
 * thread. The full task reads the stored synced-to time, may move the start back for device
 * writes, and passes database, device and remote accessors to a DataSynchronizer. The remote-only
 * task does the same with a no-op device store. After syncing, both tasks fetch detailed data for
 * references in a date range whose data is not up to date.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDev
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate

class FitnessTestSync(
    private val api: FitnessTestApi,
    private val dao: FitnessTestDao,
    private val databaseAccessor: FitnessTestDatabaseAccessor,
    private val deviceDao: DeviceDao,
    private val dev: FitnessTestDev,
    private val user: @JvmSuppressWildcards CurrentUserProvider,
    private val syncPreferences: RemoteSyncRoomDataSource,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) {
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask =
            object: SyncTask() {
                override fun getName(): String = "FitnessTestSyncTask"

                override fun call(): SyncTaskResult {
                    return try {
                        runBlocking {
                            // Device writes count only when the device is available and its stored
                            // features allow fitness test writes.
                            val deviceWriteSupported = deviceAvailable && isFitnessTestsWriteSupportedByDevice(deviceUuid)
                            // With neither the remote nor a writable device, nothing can be
                            // synced, so the task reports Skipped instead of failing.
                            if (!isRemoteAvailable && !deviceWriteSupported) {
                                return@runBlocking SyncTaskResult.Skipped
                            }
                            // This local value shadows the constructor property, which is why the
                            // setter below needs the this@FitnessTestSync qualifier.
                            val syncPreferences = syncPreferences.getFitnessTestsSyncedTo()
                            val result = createFullSyncTask(deviceUuid, deviceWriteSupported, syncPreferences, isRemoteAvailable, name, this)
                            // The synced-to time advances only after a successful run that changed
                            // something with the remote reachable, so failed or empty runs restart
                            // from the same point next time.
                            if (result is SyncTaskResult.Success && !result.nothingSynced && isRemoteAvailable) {
                                this@FitnessTestSync.syncPreferences.setFitnessTestsSyncedTo(DateTime.now())
                            }
                            // This uses the synced-to value read before the update, so the range
                            // runs from the old sync point to today, whatever the sync result was.
                            loadMissingFitnessTestsDataFromRemote(syncPreferences.toLocalDate(), LocalDate.now())
                            result
                        }
                    } catch (e: Exception) {
                        Logger.warn(name, "$name failed", e)
                        SyncTaskResult.Failed
                    }
                }
            }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask =
            object: SyncTask() {
                override fun getName(): String = "FitnessTestRemoteSyncTask"

                override fun call(): SyncTaskResult {
                    return runBlocking {
                        try {
                            // This task never touches the device, so only remote availability
                            // decides whether it runs.
                            if (!isRemoteAvailable) {
                                return@runBlocking SyncTaskResult.Skipped
                            }
                            val result = createRemoteOnlySyncTask(this, name, fromDate)
                            loadMissingFitnessTestsDataFromRemote(fromDate, toDate)
                            result
                        } catch (e: Exception) {
                            Logger.warn(name, "$name failed", e)
                            SyncTaskResult.Failed
                        }
                    }
                }
            }

    private suspend fun isFitnessTestsWriteSupportedByDevice(uuid: DeviceUuid): Boolean {
        val device = deviceDao.getDevice(uuid)
        // An unknown device, or one without features, counts as not supporting writes.
        return device?.features?.supportsFitnessTestWrite() == true
    }

    suspend fun createFullSyncTask(
            deviceUuid: DeviceUuid,
            deviceWriteSupported: Boolean,
            preferences: DateTime,
            repairSync: Boolean,
            syncTag: String,
            scope: CoroutineScope
    ): SyncTaskResult {
        // Device features are needed for the end date below, so an unknown device skips the sync.
        val device = deviceDao.getDevice(deviceUuid) ?: return SyncTaskResult.Skipped

        var localStartDate = preferences
        val localEndDate = device.features.lastDateToWritePast
        // The start moves back to the device's last writable past date when that is earlier. With
        // synced-to day D and lastDateToWritePast at D minus 5 days, since becomes D minus 5 days.
        if (deviceWriteSupported && localEndDate.isBefore(localStartDate)) {
            localStartDate = localEndDate
        }

        // This is the start of the day one month ago, or localEndDate if that is earlier. At 14:00
        // on day N, it gives 00:00 one month before day N.
        val remoteStartDate = DateTime.now().minusMonths(1).withTimeAtStartOfDay().let {
            if (localEndDate.isBefore(it)) localEndDate else it
        }

        val referenceParameters = ReferenceParameters(
                since = localStartDate,
                syncWithRemote = repairSync,
                syncWithDevice = deviceWriteSupported
        )

        val remoteFitnessTestAccessor = FitnessTestRemoteAccessor(user.userId, api, remoteStartDate)

        val dataSynchronizer = dataSynchronizerFactory.create(
                referenceParameters,
                databaseAccessor,
                FitnessTestDeviceAccessor(dev, localEndDate),
                remoteFitnessTestAccessor,
                scope,
                syncTag,
                setOf(PolarFeatureType.FITNESS_TEST)
        )

        return dataSynchronizer.sync()
    }

    suspend fun createRemoteOnlySyncTask(scope: CoroutineScope, syncTag: String, startDate: LocalDate): SyncTaskResult {
        val referenceParameters = ReferenceParameters(
                since = startDate.toDateTimeAtStartOfDay(),
                syncWithRemote = true,
                syncWithDevice = false
        )

        val dataSynchronizer = dataSynchronizerFactory.create(
                referenceParameters,
                databaseAccessor,
                NoOpDataSynchronizerStore.INSTANCE,
                FitnessTestRemoteAccessor(user.userId, api, DateTime.now().plusDays(1)),
                scope,
                syncTag,
                setOf(PolarFeatureType.FITNESS_TEST)
        )

        return dataSynchronizer.sync()
    }

    fun getFitnessTestChangeUpdates(): LiveData<DataReference> {
        // EmptyReference emissions are dropped, so observers receive only real references;
        // asLiveData collects the flow only while the LiveData is observed.
        return databaseAccessor.referenceUpdates.mapNotNull { if (it == EmptyReference) null else it }.asLiveData()
    }

    suspend fun loadMissingFitnessTestsDataFromRemote(startDate: LocalDate, endDate: LocalDate) {
        // The remote accessor's date argument is set to the start of startDate, so for
        // a startDate of 10 March it is 10 March 00:00:00.000.
        val remoteFitnessTestAccessor = FitnessTestRemoteAccessor(user.userId, api, startDate.toDateTimeAtStartOfDay())
        // The DAO picks references in the range whose stored data is out of date; each one is
        // loaded in turn through the remote accessor and stored through databaseAccessor.
        val missingContents = dao.getFitnessTestReferencesWithoutUpToDateData(startDate, endDate)
        missingContents.forEach {
            FitnessTestUtils.loadFitnessTestDataFromRemote(it, remoteFitnessTestAccessor, databaseAccessor, "FitnessTestSync")
        }
    }
}
