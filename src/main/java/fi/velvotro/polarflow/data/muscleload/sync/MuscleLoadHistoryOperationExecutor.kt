/*
 * Supplies muscle load history to the generic history-proto sync. It never offers local data,
 * fetches the last 90 days for the current user from the remote API as protobuf bytes, checks the
 * stored device features to decide whether a device can take the history, and passes bytes to the
 * device writer. The methods share no state beyond the injected collaborators, so no call order is
 * required between them.
 */
package fi.velvotro.polarflow.data.muscleload.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import org.joda.time.LocalDate

class MuscleLoadHistoryOperationExecutor(
    private val api: MuscleLoadApi,
    private val dev: MuscleLoadDev,
    private val deviceDao: DeviceDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {
    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult {
        // No local copy of muscle load history is kept here.
        return LocalDataBaseResult.NoLocalData
    }

    override suspend fun getProtoFromRemote(): ByteArray {
        // 90 days of history, today included
        val toDate = LocalDate.now()
        // Today counts as day 90, so subtracting 89 keeps the inclusive window at exactly 90 days;
        // Joda prints both ends as ISO yyyy-MM-dd strings.
        val fromDate = toDate.minusDays(89)
        val response = api.getMuscleLoadHistoryProto(currentUserProvider.userId, fromDate.toString(), toDate.toString())
        if (ApiResponseChecker.isSuccessful(response)) {
            return response.body()!!.toByteArray()
        }
        // Any response that fails the checker becomes a RemoteErrorInRequestException, which
        // carries the response's string form for diagnosis.
        throw RemoteErrorInRequestException("Error when getting muscle load history from remote: $response")
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(uuid: DeviceUuid): Boolean {
        val device = deviceDao.getDevice(uuid)
        // An unknown device or one with null features yields false; otherwise both
        // supportsTrainingLoadPro and hasDisplay must be true.
        return device?.features?.let { features ->
            features.supportsTrainingLoadPro() && features.hasDisplay()
        } ?: false
    }

    override suspend fun writeProtoToDevice(bytes: ByteArray) {
        dev.writeMuscleLoadHistoryProtoBytes(bytes)
    }
}
