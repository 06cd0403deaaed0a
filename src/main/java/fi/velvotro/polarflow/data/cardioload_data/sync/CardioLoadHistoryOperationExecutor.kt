/*
 * Supplies cardio load history to a history proto sync and writes it to a device. It reports no
 * local data, so the bytes always come from the remote API for a window ending today. They are
 * then written unchanged to the device. Whether a device takes part is decided from its stored
 * features.
 */
package fi.velvotro.polarflow.data.cardioload_data.sync

import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadApi
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadDev
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import app.sync.ApiResponseChecker
import org.joda.time.LocalDate

class CardioLoadHistoryOperationExecutor(
    private val api: CardioLoadApi,
    private val dev: CardioLoadDev,
    private val deviceDao: DeviceDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {
    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult = LocalDataBaseResult.NoLocalData

    @Throws(RemoteErrorInRequestException::class)
    override suspend fun getProtoFromRemote(): ByteArray {
        // The window ends on today's date: getFromDate goes 89 days back, so the request covers 90
        // days including today.
        val today = LocalDate.now()
        val userId = currentUserProvider.getUserId()
        val fromDate = getFromDate(today)
        val toDate = getToDate(today)
        val apiResponse = api.getCardioLoadHistoryProto(userId, fromDate, toDate)
        // A failed response throws with the response text, so the body is only read after the
        // success check.
        if (!ApiResponseChecker.isSuccessful(apiResponse)) {
            throw RemoteErrorInRequestException("Error when getting cardio load " +
                "history from remote: $apiResponse")
        }
        return apiResponse.body()!!.toByteArray()
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(uuid: DeviceUuid): Boolean {
        val features = deviceDao.getDevice(uuid)?.features
        // An unknown uuid or a device without stored features gives false, as does lacking either
        // training load pro support or a display.
        return features != null && features.supportsTrainingLoadPro() && features.hasDisplay()
    }

    override suspend fun writeProtoToDevice(protoBytes: ByteArray) {
        dev.writeCardioLoadHistoryProtoBytes(protoBytes)
    }

    companion object {
        fun getFromDate(today: LocalDate): String {
            // Joda's LocalDate prints as yyyy-MM-dd; for example, day 100 of a year gives day 11
            // as the start.
            return today.minusDays(89).toString()
        }

        fun getToDate(today: LocalDate): String {
            return today.toString()
        }
    }
}
