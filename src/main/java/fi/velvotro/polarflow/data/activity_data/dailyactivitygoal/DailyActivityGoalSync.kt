/*
 * Keeps one daily activity goal in step between a remote service, local storage and a connected
 * device by comparing last-modified timestamps as epoch milliseconds. The task from
 * createDailyActivityGoalSyncTask runs sync in a blocking coroutine. sync pulls from remote first,
 * then syncs the device only if it reports activity support. A newer remote goal replaces the
 * local copy, and a newer local goal is written to the device. Both paths refresh the shared
 * localLastModified field before comparing.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult.Skipped
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal
import app.sync.ApiResponseChecker
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat
import timeutil.DateTimeUtils
import java.net.HttpURLConnection
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao

class DailyActivityGoalSync(
    private val api: DailyActivityGoalApi,
    private val dao: DailyActivityGoalDao,
    private val dev: DailyActivityGoalDev,
    private val dailyActivityDao: DailyActivityDao,
    private val deviceDao: DeviceDao,
    private val user: CurrentUserProvider
) {

    /**
     * Parses ISO date-time strings in UTC, so all three timestamp sources reduce to comparable
     * epoch milliseconds.
     */
    private val format = ISODateTimeFormat.dateTime().withZoneUTC()
    /**
     * Holds -1 until a sync path reads the stored timestamp; each path overwrites it before use.
     */
    private var localLastModified: Long = -1
    private val syncFeatures = setOf(PolarFeatureType.DAILY_ACTIVITY_GOAL)

    private suspend fun syncWithDevice(): SyncTaskResult {
        val deviceLastModified: Long = try {
            val byteStream = dev.getDailyActivityGoal()
            val userData = DailyActivityGoal.PbDailyActivityGoal.parseFrom(byteStream)
            val systemDateTime = DateTimeUtils.systemDateTimeToIsoString(userData.lastModified)
            format.parseDateTime(systemDateTime).millis
        } catch (e: Exception) {
            Logger.warn(
                "DailyActivityGoalSync",
                "Error when reading daily goal from device",
                e
            )
            // Any read or parse failure counts as timestamp 0, older than any positive local
            // value, so the local goal is then pushed (local 1000 > device 0 triggers a write).
            0
        }
        // Read after the device call, so the comparison below uses the stored value as it is now.
        localLastModified = format.parseDateTime(dao.getDailyActivityGoalLastModified()).millis

        Logger.debug("DailyActivityGoalSync", "localLastModified: $localLastModified")
        Logger.debug("DailyActivityGoalSync", "deviceLastModified: $deviceLastModified")

        // The local goal is newer, so it is written to the device
        if (deviceLastModified < localLastModified) {
            // Equal timestamps skip the write, so an unchanged goal is not resent.
            val currentDailyActivityGoal = dao.getDailyActivityGoalProtoData()
            dev.writeDailyActivityGoal(currentDailyActivityGoal)
        }

        // The date range runs from the epoch to today; only the device side is marked synced.
        return SyncTaskResult.Success(
            remoteSynced = false,
            deviceSynced = true,
            syncedFeatures = syncFeatures,
            LocalDate("1970-01-01"),
            LocalDate.now()
        )
    }

    private suspend fun syncWithRemote(): SyncTaskResult {
        val response = api.getDailyActivityGoal(user.userId)

        // A 204 means the remote holds no goal; sync treats Skipped as a stop and skips the device
        // step.
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            return SyncTaskResult.Skipped
        }

        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting daily activity goal data from remote: $response")
        }

        val remoteDailyActivityGoal = try {
            // A null body throws here; the exception leaves this method and call() turns it into
            // Failed.
            val byteArray = response.body()!!.toByteArray()
            DailyActivityGoal.PbDailyActivityGoal.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            // Rethrown with the original error folded into the message; call() still reports
            // Failed.
            throw InvalidProtocolBufferException("PbDailyActivityGoal.parseFrom failed: $e")
        }

        val systemIsoString = DateTimeUtils.systemDateTimeToIsoString(remoteDailyActivityGoal.lastModified)
        val remoteLastModified = format.parseDateTime(systemIsoString).millis
        localLastModified = format.parseDateTime(dao.getDailyActivityGoalLastModified()).millis

        Logger.debug("DailyActivityGoalSync","localLastModified: $localLastModified")
        Logger.debug("DailyActivityGoalSync","remoteLastModified: $remoteLastModified")

        // The remote goal is newer, so it replaces the local one
        if (localLastModified < remoteLastModified) {
            val byteArray = remoteDailyActivityGoal.toByteArray()
            // Saves the raw proto bytes and then updates the current goal record stamped with the
            // remote time; when the timestamps are equal, neither is touched.
            dao.saveDailyActivityGoalProtoData(byteArray)
            dailyActivityDao.updateCurrentDailyActivityGoal(
                remoteDailyActivityGoal,
                LocalDateTime(remoteLastModified),
                null
            )
        }

        return SyncTaskResult.Success(
            remoteSynced = true,
            deviceSynced = false,
            syncedFeatures = syncFeatures,
            LocalDate("1970-01-01"),
            LocalDate.now()
        )
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createDailyActivityGoalSyncTask(deviceUuid)
    }

    @Deprecated("")
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Always throws, so only the full sync task is usable.
        throw UnsupportedOperationException("Unsupported SyncTask for DailyActivityGoal!")
    }

    fun createDailyActivityGoalSyncTask(deviceUuid: DeviceUuid) =
        object : SyncTask() {
            override fun getName() = "DailyActivityGoalSyncTask"
            override fun call() = try {
                runBlocking {
                    // isRemoteAvailable and deviceAvailable come from SyncTask; with neither
                    // available nothing is read or written.
                    if (!isRemoteAvailable && !deviceAvailable) Skipped else sync(deviceUuid, isRemoteAvailable, deviceAvailable)
                }
            } catch (e: Exception) {
                // Any exception from either path, including a remote error or a parse failure,
                // ends as Failed instead of propagating.
                Logger.warn(name, "Daily activity goal sync failed.", e)
                SyncTaskResult.Failed
            }
        }

    suspend fun sync(
        uuid: DeviceUuid,
        remoteAvailable: Boolean,
        deviceAvailable: Boolean
    ): SyncTaskResult {
        var remoteResult: SyncTaskResult = Skipped
        var deviceResult: SyncTaskResult = Skipped

        if (remoteAvailable) {
            remoteResult = syncWithRemote()
            // A remote Skipped ends the whole sync, so the device is not synced in that run even
            // when connected.
            if (remoteResult == Skipped) {
                return remoteResult
            }
        }
        // With no device, the result is the remote result combined with a Skipped device result.
        if (!deviceAvailable) return remoteResult.and(deviceResult)
        // An unknown device or one without activity support leaves deviceResult as Skipped.
        deviceDao.getDevice(uuid)?.let { device ->
            if (device.features?.supportsActivity() == true) {
                deviceResult = syncWithDevice()
            }
        }
        return remoteResult.and(deviceResult)
    }
}
