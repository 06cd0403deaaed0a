/*
 * Builds the sync tasks that refresh the sport list, each multisport's sub-sports and the training
 * computer's device sports, each through a DataSynchronizer that reconciles a database accessor
 * with remote and device accessors. The sport list task runs startSportSync and then
 * startSubSportSync inside one runBlocking call, and then broadcasts that the list changed. Those
 * two methods share multiSportStatusBeforeSync: the first fills it and the second reads it and
 * then clears it, so they must run in that order. The device sport task runs only when the task
 * reports a device as available.
 */
package fi.velvotro.polarflow.data.sports.sync

import android.content.Intent
import android.util.SparseArray
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportDao
import fi.velvotro.polarflow.data.sports.SportDatabaseReference
import fi.velvotro.polarflow.data.sports.SportDev
import fi.velvotro.polarflow.data.sports.SportIconApi
import fi.velvotro.polarflow.db.runtime.FtuData
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.sync.synhronizer.SyncNoOpHandler
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import catalogue.DeviceCatalogue
import userdata.UserAccount
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class SportSync(
    private val api: SportApi,
    private val dao: SportDao,
    private val dev: SportDev,
    private val user: UserAccount,
    private val localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager,
    private val deviceCatalogue: DeviceCatalogue,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) {

    companion object {
        private const val TAG = "SportSync"
    }

    /**
     * Holds each multisport as it was before the sport list sync, keyed by its sportId converted
     * to Int, so that startSubSportSync can tell which multisports the sync changed.
     */
    private val multiSportStatusBeforeSync = SparseArray<SportDatabaseReference>()

    /**
     * Both default task factories ignore their arguments and return a new sport list task.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        return createSportListSyncTask()
    }
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createSportListSyncTask()
    }
    /**
     * Deletes, one sport at a time, every stored device sport of this model whose icons list is
     * empty.
     */
    suspend fun deleteDeviceSportsWithoutIcon(modelName: String) {
        dao.getDeviceSports(modelName)
            .filter { it.icons.isEmpty() }
            .forEach {
                AppLogger.info(TAG, "Deleting device sport without icon. ID: ${it.id}")
                dao.deleteDeviceSport(it.id, modelName)
            }
    }

    fun createDeviceSportSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName() = "DeviceSportSyncTask"

            /**
             * deviceAvailable and isRemoteAvailable come from SyncTask; with no device nothing is
             * synced and Success is still returned. Only the three caught exception types produce
             * Failed, and any other exception leaves call. runBlocking holds the calling thread
             * until the sync finishes.
             */
            override fun call(): SyncTaskResult {
                try {
                    if (deviceAvailable) {
                        runBlocking {
                            startDeviceSportSync(this, isRemoteAvailable)
                        }
                    }

                    return SyncTaskResult.Success(false, false)
                } catch (e: CancellationException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                } catch (e: ExecutionException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                } catch (e: TimeoutException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                }

                return SyncTaskResult.Failed
            }
        }
    }

    fun createSportListSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName() = "SportListSyncTask"

            /**
             * The sub-sport sync must follow the sport sync in this order because it compares
             * against the snapshot that startSportSync takes.
             */
            override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            startSportSync(this)
                            startSubSportSync(this)
                            // The update broadcast is sent only after both syncs return without
                            // throwing.
                            localBroadcastManager.sendBroadcast(
                                Intent("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED")
                            )
                        }
                    }
                    return SyncTaskResult.Success(false, false)
                } catch (e: CancellationException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                } catch (e: ExecutionException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                } catch (e: TimeoutException) {
                    AppLogger.error(name, "Failed to sync $name", e)
                }

                return SyncTaskResult.Failed
            }
        }
    }

    suspend fun startDeviceSportSync(
        scope: CoroutineScope,
        remoteAvailable: Boolean
    ): SyncTaskResult {
        AppLogger.info(TAG, "DeviceSport sync started")

        // If the current training computer does not support sport profiles, nothing is synced and
        // Success is returned at once.
        val trainingComputer = dao.getCurrentTrainingComputer()
        if (!trainingComputer.isSportProfilesSupported) {
            return SyncTaskResult.Success(false, false)
        }
        val modelName = trainingComputer.modelName

        // This one flag decides both the deletion of icon-less device sports before the sync and
        // the behaviour of the device accessor built below.
        val shouldDeleteDeviceSportsWithoutIcon = trainingComputer.isDeviceSportIconSyncRequired
        if (shouldDeleteDeviceSportsWithoutIcon) {
            deleteDeviceSportsWithoutIcon(modelName)
        }

        // An empty sub-sport list does not stop the sync; it only logs every stored sport to help
        // diagnose the problem.
        val allSubSportIds = dao.getSubSports().map(SportDatabaseReference::sportId)
        if (allSubSportIds.isEmpty()) {
            AppLogger.warning(TAG, "User does not have any sub sports! List of sports:")
            dao.getSports().forEach { AppLogger.debug(TAG, it.toString()) }
        }

        val deviceInfo = dev.loadDeviceInfoProtoData()
        val catalogueEntry = deviceCatalogue.findEntry(trainingComputer.deviceType)

        // Device sports are cleared while the first-time-use sync is ongoing
        if (FtuData.isFtuSyncOngoing()) {
            dev.deleteAllDeviceSports()
        }

        // isDeviceAvailable is fixed to true, while remote availability is passed in from the
        // caller, so the synchronizer can work without the remote side.
        return dataSynchronizerFactory.create(
            ReferenceParameters(
                isNewDataCreated = true,
                isRemoteAvailable = remoteAvailable,
                isDeviceAvailable = true
            ),
            DeviceSportDatabaseAccessor(
                dao,
                modelName
            ),
            DeviceSportDeviceAccessor(
                dev,
                catalogueEntry,
                trainingComputer.firmwareVersion,
                shouldDeleteDeviceSportsWithoutIcon
            ),
            DeviceSportRemoteAccessor(
                api,
                SportIconApi(),
                user.userId,
                deviceInfo
            ),
            scope,
            "DeviceSportSync"
        )
            .sync()
    }

    suspend fun startSportSync(scope: CoroutineScope): SyncTaskResult {
        // If two multisports map to the same Int key, put keeps the later one.
        val multiSports = dao.getMultiSports()
        multiSports.forEach { multiSport ->
            multiSportStatusBeforeSync.put(
                multiSport.sportId.toInt(),
                multiSport
            )
        }

        // SyncNoOpHandler takes the device side, so this sync only reconciles the database with
        // the remote sport list.
        return dataSynchronizerFactory.create(
            ReferenceParameters(
                isNewDataCreated = true,
                isRemoteAvailable = true
            ),
            SportDatabaseAccessor(dao),
            SyncNoOpHandler,
            SportRemoteAccessor(api),
            scope,
            TAG
        )
            .sync()
    }

    suspend fun startSubSportSync(scope: CoroutineScope): SyncTaskResult {
        var hasUserSubSports = false
        // Counts the stored sub-sports before any of them are synced; with none stored, every
        // multisport gets its sub-sports synced.
        dao.getSubSports().size.also {
            AppLogger.info(TAG, "Starting subsport sync! Current subsport count: $it")

            if (it > 0) {
                hasUserSubSports = true
            }
        }

        val multiSports = dao.getMultiSports()
        // Example: with 4 stored sub-sports, a multisport whose lastModified equals its snapshot
        // value is skipped; one missing from the snapshot, or with a different lastModified, is
        // synced. With 0 sub-sports, every multisport is synced.
        multiSports.forEach { multiSport ->
            val oldStatus = multiSportStatusBeforeSync.get(multiSport.sportId.toInt())

            // Skip if user has subsports and the multisport hasn't been modified.
            if (!hasUserSubSports || oldStatus == null || multiSport.lastModified != oldStatus.lastModified) {
                AppLogger.info(TAG, "Subsport sync needed for multisport: ${multiSport.sportId}")

                // Each multisport gets its own synchronizer, built from its sportId and
                // subSportUrl, and each one runs to completion before the next one starts.
                dataSynchronizerFactory.create(
                    ReferenceParameters(
                        isNewDataCreated = true,
                        isRemoteAvailable = true
                    ),
                    SubSportDatabaseAccessor(
                        dao,
                        multiSport
                    ),
                    SyncNoOpHandler,
                    SubSportRemoteAccessor(
                        api,
                        multiSport.sportId,
                        multiSport.subSportUrl
                    ),
                    scope,
                    "SubSportSync"
                ).sync()
            }
        }
        // Clearing the snapshot means that a later call without a fresh startSportSync finds no
        // old status and syncs every multisport.
        multiSportStatusBeforeSync.clear()
        // Success is returned whatever the individual sub-sport syncs returned.
        return SyncTaskResult.Success(false, false)
    }
}
