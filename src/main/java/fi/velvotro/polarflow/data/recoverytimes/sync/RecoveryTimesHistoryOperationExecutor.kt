/*
 * Acts as the recovery-times source for history proto sync, using the remote API, the device file
 * and the device feature flags. No local database copy exists. Remote bytes are fetched for the
 * current user, and they are written to the device only when their total calories are not lower
 * than the total already stored there.
 */
package fi.velvotro.polarflow.data.recoverytimes.sync

import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesApi
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.remote.representation.protobuf.RecoveryTimes
import app.sync.ApiResponseChecker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class RecoveryTimesHistoryOperationExecutor constructor(
    private val api: RecoveryTimesApi,
    private val dev: RecoveryTimesDev,
    private val deviceDao: DeviceDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {

    /**
     * Adds exercise, activity and BMR calories; writeProtoToDevice compares two records by this
     * sum.
     */
    private fun getTotalCalories(recoveryTimes: RecoveryTimes.PbRecoveryTimes): Float {
        return recoveryTimes.exerciseCalories + recoveryTimes.activityCalories + recoveryTimes.bmrCalories
    }

    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult {
        return LocalDataBaseResult.NoLocalData
    }

    override suspend fun getProtoFromRemote(): ByteArray {
        val now = DateTime.now(DateTimeZone.UTC)
        // Gives the local zone offset in minutes; for example, 7,200,000 ms becomes 7200 s and
        // then 120 minutes. Passing null asks Joda for the offset at the current instant.
        val definedOffset = ((DateTime.now().zone.getOffset(null) / 1000) / 60)
        val recoveryTimes = api.getRecoveryTimes(currentUserProvider.getUserId(), now, definedOffset)

        if (ApiResponseChecker.isSuccessful(recoveryTimes)) {
            // This runs only for a successful response, and the body is asserted non-null before
            // it is encoded back to bytes.
            return recoveryTimes.body()!!.toByteArray()
        } else {
            throw RemoteErrorInRequestException("Error when getting recovery times from remote: $recoveryTimes")
        }
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(deviceUuid: DeviceUuid): Boolean {
        val device = deviceDao.getDevice(deviceUuid)

        // A device that is not found, or has no feature info, counts as unsupported.
        return device?.features?.supportsRecoveryTimes() == true
    }

    override suspend fun writeProtoToDevice(protoBytes: ByteArray) {
        // If the incoming bytes fail to parse, this throws before the device is read or written.
        val deviceRecoveryTimes = RecoveryTimes.PbRecoveryTimes.parseFrom(protoBytes)

        val shouldCopy: Boolean
        val statsFromFile = dev.readRecoveryTimesProto()
        // For example, an incoming total of 900 against a stored 850 is written, while 800 is
        // skipped; equal totals are written.
        shouldCopy = if (statsFromFile != null) {
            getTotalCalories(deviceRecoveryTimes) >= getTotalCalories(statsFromFile)
        } else {
            // When the device file could not be read, any incoming total that is not negative is
            // written.
            getTotalCalories(deviceRecoveryTimes) >= 0.0f
        }

        if (shouldCopy) {
            dev.writeRecoveryTimesProtoBytes(protoBytes)
        }
    }
}
