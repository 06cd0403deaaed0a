/*
 * Keeps one daily activity goal in step between a remote service, a local store and a connected
 * device, using last-modified timestamps to pick which copy wins. A SyncTask runs sync inside
 * runBlocking, then pushes the stored met-minimum goal into ActivityData. The remote step runs
 * first and saves a newer remote goal locally; the device step then writes the local goal to a
 * device whose copy is older. Both steps store the parsed local timestamp in the shared
 * localLastModified field. A 204 from the remote ends the sync before the device step runs.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.activity.ActivityData
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import userdata.UserAccount
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DailyActivityGoalSync(
    private val api: DailyActivityGoalApi,
    private val dao: DailyActivityGoalDao,
    private val dev: DailyActivityGoalDev,
    private val user: UserAccount
) {
    /**
     * All three timestamps are parsed through this UTC ISO formatter and compared as epoch millis.
     */
    private val format = ISODateTimeFormat.dateTime().withZoneUTC()
    /**
     * Local last-modified millis from the latest comparison; stays -1 until a remote or device
     * step has run.
     */
    private var localLastModified = -1L

    fun createDailyActivityGoalSyncTask(deviceId: String) = object : SyncTask() {
        override fun getName() = "DailyActivityGoalSyncTask"

        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    // With neither source available, nothing syncs and ActivityData is not
                    // refreshed.
                    if (isRemoteAvailable || deviceAvailable) {
                        val result     = sync(deviceId, isRemoteAvailable, deviceAvailable)
                        // Read back after syncing so ActivityData shows whichever copy was kept,
                        // even when nothing was written.
                        val newDailyActivityGoal = dao.getDailyActivityMetMinGoal()
                        ActivityData.updateCurrentDailyActivityGoal(newDailyActivityGoal.toFloat())
                        result
                    } else {
                        SyncTaskResult.Success(false, false)
                    }
                }
            } catch (e: Exception) {
                // Any exception from either step is logged and reported as Failed instead of being
                // rethrown.
                AppLogger.error(name, "Daily activity goal sync failed.", e)
                SyncTaskResult.Failed
            }
        }
    }

    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        return createDailyActivityGoalSyncTask(deviceId)
    }

    /**
     * Only the device-id task is offered; a date-range task always throws.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for DailyActivityGoal!")
    }

    suspend fun sync(deviceId: String, isRemoteAvailable: Boolean, isDeviceAvailable: Boolean): SyncTaskResult {
        var result: SyncTaskResult = SyncTaskResult.Success(false, false)

        if (isRemoteAvailable) {
            // A null result (204 from the remote) returns at once, so the device is not synced.
            result = syncWithRemote() ?: return SyncTaskResult.Success(false, false)
        }

        // An empty deviceId skips the device step and leaves the remote result in place.
        if (isDeviceAvailable && deviceId.isNotEmpty()) {
            if (dao.isDeviceSupportingActivity(deviceId)) {
                result = syncWithDevice()
            }
        }
        return result
    }

    private suspend fun syncWithRemote(): SyncTaskResult? {
        val response = api.getDailyActivityGoal(user.userId)
        // 204 means the remote has no goal data
        return if (response.code() != 204) {

            if (ResponseChecker.isSuccessfulResponse(response)) {
                val pbDailyActivityGoal: PbDailyActivityGoal = try {
                    PbDailyActivityGoal.parseFrom(response.body()!!.toByteArray())
                } catch (e: InvalidProtocolBufferException) {
                    // Rethrown with the original exception text added to the message.
                    throw InvalidProtocolBufferException("PbDailyActivityGoal.parseFrom failed: $e")
                }

                val remoteDailyActivityGoalLastModified = format.parseDateTime(DateTimeUtils.toDateTimeString(pbDailyActivityGoal.lastModified)).millis
                localLastModified = format.parseDateTime(dao.getDailyActivityGoalLastModified()).millis

                AppLogger.debug("DailyActivityGoalSync", "localLastModified: $localLastModified")
                AppLogger.debug("DailyActivityGoalSync", "remoteLastModified: $remoteDailyActivityGoalLastModified")

                // Example: local 1000 and remote 2000 saves the remote proto; equal timestamps
                // keep the local copy.
                if (localLastModified < remoteDailyActivityGoalLastModified) {
                    dao.saveDailyActivityGoalProtoData(pbDailyActivityGoal.toByteArray())
                }
            } else {
                throw RemoteErrorInRequestException("Error when getting daily activity goal data from remote: $response")
            }
            SyncTaskResult.Success(false, false)

        } else  {
            null
        }
    }

    private suspend fun syncWithDevice(): SyncTaskResult {
        val dailyActivityGoal: PbDailyActivityGoal = try {
            PbDailyActivityGoal.parseFrom(dev.getDailyActivityGoal())
        } catch (e: InvalidProtocolBufferException) {
            throw InvalidProtocolBufferException("PbDailyActivityGoal.parseFrom failed: $e")
        }

        val deviceLastModified = format.parseDateTime(DateTimeUtils.toDateTimeString(dailyActivityGoal.lastModified)).millis
        localLastModified = format.parseDateTime(dao.getDailyActivityGoalLastModified()).millis

        AppLogger.debug("DailyActivityGoalSync", "localLastModified: $localLastModified")
        AppLogger.debug("DailyActivityGoalSync", "deviceLastModified: $deviceLastModified")

        // Only an older device copy is overwritten (device 500, local 800 writes); a newer device
        // goal is not copied locally.
        if (deviceLastModified < localLastModified) {
            dev.writeDailyActivityGoal(dao.getDailyActivityGoalProtoData())
        }
        return SyncTaskResult.Success(false, false)
    }
}
