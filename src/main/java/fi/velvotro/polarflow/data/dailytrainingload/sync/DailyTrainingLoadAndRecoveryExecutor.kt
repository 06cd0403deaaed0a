/*
 * Serves as the history proto sync source for daily training load and recovery status. It keeps no
 * local copy: it fetches today's status for the current user from the remote API as bytes and
 * passes them unchanged to the device writer. A device qualifies only when its stored features
 * report both Training Load Pro support and a display.
 */
package fi.velvotro.polarflow.data.dailytrainingload.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import org.joda.time.LocalDate

class DailyTrainingLoadAndRecoveryExecutor(
    private val api: DailyTrainingLoadAndRecoveryApi,
    private val dev: DailyTrainingLoadAndRecoveryDev,
    private val deviceDao: DeviceDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {

    /**
     * Always reports no local data, so the synchronizer gets nothing from a local store through
     * this source.
     */
    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult {
        return LocalDataBaseResult.NoLocalData
    }

    override suspend fun getProtoFromRemote(): ByteArray {
        Logger.verbose(TAG, "GET /daily-load-and-recovery-status from remote")
        // The date sent is LocalDate's default string (yyyy-MM-dd) for the phone's current local
        // day.
        val response = api.getTrainingLoadAndRecoveryStatus(
            currentUserProvider.getUserId(),
            LocalDate.now().toString()
        )
        if (ApiResponseChecker.isSuccessful(response)) {
            Logger.verbose(TAG, "GET /daily-load-and-recovery-status body: ${response.body()}")
            // A successful response is expected to carry a body; if the body is null, !! throws a
            // NullPointerException.
            return response.body()!!.toByteArray()
        } else {
            Logger.warn(TAG, "Failed to GET /daily-load-and-recovery-status from remote! Error body: ${response.errorBody()}")
            // Any unsuccessful response becomes a RemoteErrorInRequestException carrying the
            // response's string form, for the caller to handle.
            throw RemoteErrorInRequestException("Error when getting daily load and recovery from remote: $response")
        }
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(deviceUuid: DeviceUuid): Boolean {
        // An unknown device, missing features, or a lack of either capability all give false.
        return deviceDao.getDevice(deviceUuid)?.features?.let {
            it.supportsTrainingLoadPro() && it.hasDisplay()
        } ?: false
    }

    override suspend fun writeProtoToDevice(protoData: ByteArray) {
        dev.writeDailyTrainingLoadAndRecovery(protoData)
    }

    companion object {
        private const val TAG = "DailyTrainingLoadAndRecoveryExecutor"
    }
}
