/*
 * Keeps sport data in step between the local database, the remote API and the connected device by
 * building DataSynchronizer instances from a factory and running them. The sport list task syncs
 * sports with the remote, then syncs subsports of multisports, then broadcasts that the list was
 * updated. That order matters: startSportSync records each multisport's state in a shared map, and
 * startSubSportSync reads that map to pick which multisports to sync and then clears it. The
 * device task syncs device sport profiles against the device and, when available, the remote. A
 * single sport's stored proto can also be written to the device directly.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import android.content.Intent
import android.util.SparseArray

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.datasynchronizer.NoOpDataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.data.sports_data.SportDev
import fi.velvotro.polarflow.data.sports_data.SportIconApi
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters

import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

import org.joda.time.LocalDate

class SportSync(
    private val api: SportApi,
    private val sportIconApi: SportIconApi,
    private val dao: SportDao,
    private val dev: SportDev,
    private val user: CurrentUserProvider,
    private val deviceFtuRepository: DeviceFtuRepository,
    private val localBroadcastManager: LocalBroadcastManager,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) {
    /**
     * Snapshot of multisports keyed by sport ID as Int, filled by startSportSync and emptied at
     * the end of startSubSportSync; calling the subsport step without the sport step leaves it
     * empty, so every multisport is synced.
     */
    private val multiSportStatusBeforeSync = SparseArray<SportDatabaseReference>();

    /**
     * Both default task getters return a new sport list sync task rather than a device task.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createSportListSyncTask()
    }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createSportListSyncTask()
    }

    fun createDeviceSportSyncTask(): SyncTask {
        return object : SyncTask() {
            /**
             * Runs the suspend sync on the calling thread via runBlocking and maps three
             * concurrency exceptions to Failed; any other exception leaves call() uncaught.
             */
            override fun call(): SyncTaskResult {
                return try {
                    // Without a device the task reports Skipped; the remote flag is passed
                    // through, so device sync still runs when only the remote is missing.
                    if (deviceAvailable) {
                        runBlocking {
                            return@runBlocking startDeviceSportSync(this, isRemoteAvailable)
                        }
                    } else SyncTaskResult.Skipped
                } catch (e: CancellationException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: ExecutionException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: TimeoutException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "DeviceSportSyncTask"
            }
        }
    }

    fun createSportListSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            val result = SyncTaskResult.Skipped
                            // Starts from Skipped and folds in the sport result, then the subsport
                            // result; the sport step must run first because it fills
                            // multiSportStatusBeforeSync.
                            var sportSyncResult = result.and(startSportSync(this))
                            sportSyncResult = sportSyncResult.and(startSubSportSync(this))

                            // Sent once both syncs return, whatever their combined result; it is
                            // not sent when the remote is unavailable or an exception escapes.
                            localBroadcastManager.sendBroadcast(Intent("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED"))
                            return@runBlocking sportSyncResult
                        }
                    } else SyncTaskResult.Skipped
                } catch (e: CancellationException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: ExecutionException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                } catch (e: TimeoutException) {
                    Logger.warn(getName(), "Failed to sync $name", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "SportListSyncTask"
            }
        }
    }

    /**
     * Removes stored device sports for this model whose icon list is empty, used only when the
     * device supports writing sport icons.
     */
    suspend fun deleteDeviceSportsWithoutIcon(modelName: String) {
        val sportsWithoutIcon: MutableList<DeviceSportDatabaseReference> = ArrayList()
        for (deviceSportDatabaseReference in dao.getDeviceSports(modelName)) {
            if (deviceSportDatabaseReference.icons.isEmpty()) {
                sportsWithoutIcon.add(deviceSportDatabaseReference)
            }
        }

        // Deletion runs in a second pass, after the DAO's result has been fully scanned.
        for (deviceSportDatabaseReference in sportsWithoutIcon) {
            Logger.debug(
                "SportSync",
                "Deleting device sport without icon. ID: ${deviceSportDatabaseReference.id}"
            )
            dao.deleteDeviceSport(deviceSportDatabaseReference.id, modelName)
        }
    }

    suspend fun startDeviceSportSync(coroutineScope: CoroutineScope, isRemoteAvailable: Boolean): SyncTaskResult {
        Logger.debug("SportSync", "DeviceSport sync started")
        val deviceMeta = currentDeviceProvider.get()
        // Devices without sport profile support report Skipped before any database or device
        // access.
        if (!deviceMeta.features.supportsSportProfiles()) {
            return SyncTaskResult.Skipped
        }
        val modelName = deviceMeta.modelName
        val supportsSportIconWrite = deviceMeta.features.supportsSportIconWrite()
        if (supportsSportIconWrite) {
            deleteDeviceSportsWithoutIcon(modelName)
        }
        val subSportsIds: MutableList<Long> = ArrayList()
        for (sportDatabaseReference in dao.getSubSports()) {
            subSportsIds.add(sportDatabaseReference.sportId)
        }
        // An empty subsport list is only logged, with every stored sport dumped at info level; the
        // device sync still continues.
        if (subSportsIds.isEmpty()) {
            Logger.error("SportSync", "User does not have any sub sports! List of sports:")
            for (sportDatabaseReference in dao.getSports()) {
                Logger.info("SportSync", sportDatabaseReference.toString())
            }
        }
        val deviceInfo = dev.loadDeviceInfoProtoData()
        // During a first-time-use sync all sports on the device are deleted before the
        // synchronizer compares stores.
        if (deviceFtuRepository.isFtuSyncOngoing) {
            dev.deleteAllDeviceSports()
        }
        val localStore = DeviceSportDatabaseAccessor(dao, modelName)
        val remoteStore = DeviceSportRemoteAccessor(api, sportIconApi, user.getUserId(), deviceInfo)
        // A null firmware version is passed as an empty string; the icon-write flag lets the
        // device accessor know whether icons can be written.
        val deviceStore = DeviceSportDeviceAccessor(
            dev,
            deviceMeta.deviceSpec,
            deviceMeta.firmwareVersion ?: "",
            supportsSportIconWrite
        )
        // The device is always a sync target here, while the remote takes part only when
        // isRemoteAvailable is true.
        val referenceParameters = ReferenceParameters(
            syncWithRemote = isRemoteAvailable,
            syncWithDevice = true
        )
        val deviceSportSynchronizer: DataSynchronizer = dataSynchronizerFactory.create(
            referenceParameters,
            localStore,
            deviceStore,
            remoteStore,
            coroutineScope,
            "DeviceSportSync",
            setOf(PolarFeatureType.SPORTS)
        )
        return deviceSportSynchronizer.sync()
    }


    suspend fun startSportSync(coroutineScope: CoroutineScope): SyncTaskResult {
        // Captures multisport state before the remote sync overwrites it, so lastModified can be
        // compared afterwards.
        for (sportDatabaseReference in dao.getMultiSports()) {
            multiSportStatusBeforeSync.put(sportDatabaseReference.sportId.toInt(), sportDatabaseReference)
        }
        val localStore = SportDatabaseAccessor(dao)
        val remoteStore = SportRemoteAccessor(api)
        val referenceParameters = ReferenceParameters(syncWithRemote = true)
        // The no-op device store limits this sync to the local database and the remote.
        val sportSynchronizer = dataSynchronizerFactory.create(
            referenceParameters,
            localStore,
            NoOpDataSynchronizerStore.INSTANCE,
            remoteStore,
            coroutineScope,
            "SportSync",
            setOf(PolarFeatureType.SPORTS)
        )
        return sportSynchronizer.sync()
    }

    suspend fun startSubSportSync(coroutineScope: CoroutineScope): SyncTaskResult {
        var lastResult: SyncTaskResult = SyncTaskResult.Skipped
        val subSportCount = dao.getSubSports().size
        Logger.debug(
            "SportSync",
            "Starting subsport sync! Current subsport count: $subSportCount"
        )
        // Unchanged multisports are skipped only when subsports are already stored
        val firstSync = subSportCount > 0
        // Reads multisports after startSportSync, so the list reflects any changes the remote
        // brought in.
        for (sportDatabaseReference in dao.getMultiSports()) {
            val beforeSyncReference =
                multiSportStatusBeforeSync.get(sportDatabaseReference.sportId.toInt())
            // Example: multisport 12 had lastModified 100 before and after the sport sync and
            // subsports are already stored, so it is skipped; if its lastModified became 150, was
            // absent from the snapshot, or the subsport count was 0, it is synced.
            if (firstSync && beforeSyncReference != null && sportDatabaseReference.lastModified == beforeSyncReference.lastModified) {
                continue
            }
            Logger.debug(
                "SportSync",
                "Subsport sync needed for multisport: " + sportDatabaseReference.sportId
            )
            // Each multisport gets its own synchronizer, bound to that multisport's record locally
            // and its sport ID and subsport URL remotely.
            val localStore = SubSportDatabaseAccessor(dao, sportDatabaseReference)
            val remoteStore = SubSportRemoteAccessor(
                api,
                sportDatabaseReference.sportId,
                sportDatabaseReference.subSportUrl
            )
            val referenceParameters = ReferenceParameters(syncWithRemote = true)
            val subSportSynchronizer = dataSynchronizerFactory.create(
                referenceParameters,
                localStore,
                NoOpDataSynchronizerStore.INSTANCE,
                remoteStore,
                coroutineScope,
                "SubSportSync",
                setOf(PolarFeatureType.SPORTS)
            )
            lastResult = lastResult.and(subSportSynchronizer.sync())
        }
        // Cleared so a later run cannot compare against a stale snapshot.
        multiSportStatusBeforeSync.clear()
        // The results of all synced multisports are combined with and(). The result is Skipped
        // when no multisport needed syncing.
        return lastResult
    }


    /**
     * Returns true only when a stored proto exists for the sport and writing it to the device
     * throws no exception.
     */
    suspend fun writeSportToDevice(sportId: Long): Boolean {
        return try {
            Logger.debug("SportSync", "Writing sport to device: $sportId")
            val deviceSportProto = dao.getSportProtoBytes(sportId)
            // A missing proto is logged as a warning and reported as false without touching the
            // device.
            if (deviceSportProto == null) {
                Logger.warn("SportSync", "No device sport proto found for sport ID: $sportId")
                return false
            }
            dev.writeDeviceSportProto(sportId, deviceSportProto)
            true
        } catch (e: Exception) {
            Logger.error("SportSync", "Failed to write sport to device: $sportId", e)
            false
        }

    }
}
