/*
 * Moves sleep-wake vectors stored on the device to the remote service, one reference at a time.
 * Each vector is posted under the current user and device, and it is deleted from the device only
 * after that post succeeds. The sync task runs this only when both the remote and the device are
 * available and the device supports sleep-wake; otherwise it skips, and any exception becomes a
 * failed result. The final result joins any per-vector failure with a success spanning the synced
 * dates.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker

class SleepWakeSync(
        private val api: SleepWakeApi,
        private val dao: SleepDao,
        private val dev: SleepWakeDev,
        private val user: CurrentUserProvider
) : SleepWakeFeatureSync {

    override fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask =
        createSleepWakeSyncTask(deviceUuid)

    private suspend fun postSleepWakeDataToRemote(
            deviceUuid: DeviceUuid,
            vectorList: SleepWakeDeviceReference
    ): Boolean {
        // The vector is turned into a request body by ApiResponseChecker.toRequestBody and posted
        // under the current user's id and the device's uuid string.
        val response = api.postSleepWakeData(user.userId, deviceUuid.uuid, ApiResponseChecker.toRequestBody(vectorList.sleepWakeVector))
        return if (response.isSuccessful()) {
            Logger.debug("SleepWakeSync", "SleepWake data posted to remote with date: ${vectorList.date}")
            true
        } else {
            Logger.debug("SleepWakeSync", "Failed to post sleepWake data to remote with date: ${vectorList.date} Response code: ${response.code()}")
            false
        }
    }

    private suspend fun deleteSleepWakeDataFromDevice(vectorList: SleepWakeDeviceReference): Boolean {
        return dev.deleteSleepWakeVector(vectorList.date, vectorList.fileIndex)
    }

    fun createSleepWakeSyncTask(deviceUuid: DeviceUuid) = object : SyncTask() {
        override fun getName(): String = "SleepWakeSyncTask"

        // runBlocking lets the suspending DAO and sync calls run inside this blocking call, and
        // the catch block turns any exception from them into Failed.
        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    if (!isRemoteAvailable || !deviceAvailable) {
                        SyncTaskResult.Skipped
                    } else {
                        if (dao.deviceSupportsSleepWake(deviceUuid)) sync(deviceUuid)
                        else SyncTaskResult.Skipped
                    }
                }
            } catch (e: Exception) {
                Logger.warn(getName(), "Logging unexpected event from sleep wake sync.", e)
                SyncTaskResult.Failed
            }
        }
    }

    suspend fun sync(deviceUuid: DeviceUuid): SyncTaskResult {
        // Starts as Skipped and switches to Failed on the first reference that fails; a later
        // reference that succeeds never resets it.
        var syncTaskResult: SyncTaskResult = SyncTaskResult.Skipped
        val sleepWakeReferences = dev.getSleepWakeVectorReferences()
        sleepWakeReferences.forEach {
            val remoteUploadSuccess = postSleepWakeDataToRemote(deviceUuid, it)
            // A vector whose post failed is left on the device. For example, if the post returns
            // false, no delete is attempted, both flags end up false and the result becomes
            // Failed.
            val localDeleteSuccess = if (remoteUploadSuccess) deleteSleepWakeDataFromDevice(it) else false
            if (!remoteUploadSuccess || !localDeleteSuccess) {
                Logger.debug("SleepWakeSync", "SleepWakeSync result set to failed. Posted: $remoteUploadSuccess, Deleted: $localDeleteSuccess for ${it.date} and index: ${it.fileIndex}")
                syncTaskResult = SyncTaskResult.Failed
            }
        }
        // Sorted so that the first and last entries give the synced date range
        val dates = sleepWakeReferences.map { it.date }.sorted()
        // With no references the result is Skipped. Otherwise the accumulated result is combined
        // through and() with a Success running from the earliest to the latest reference date.
        return if (dates.isNotEmpty()) {
            syncTaskResult.and(
                    SyncTaskResult.Success(remoteSynced = true,
                                           deviceSynced = true,
                                           syncedFrom = dates.first(),
                                           syncedTo = dates.last())
            )
        } else SyncTaskResult.Skipped
    }
}
