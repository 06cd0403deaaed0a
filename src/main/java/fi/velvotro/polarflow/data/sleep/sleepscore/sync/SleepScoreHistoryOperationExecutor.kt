/*
 * Supplies sleep score history as proto bytes for history sync from three places. The local path
 * reads stored sleep score and detailed sleep data for a fixed window ending today and converts
 * them with SleepDataUtils. The remote path asks the API for the current user's history as of
 * today's UTC date. Bytes from either source can be written to the device, and device support is
 * read from the DAO.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException

import app.sync.ApiResponseChecker

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class SleepScoreHistoryOperationExecutor(
    private val api: SleepScoreApi,
    private val dev: SleepScoreDev,
    private val dao: SleepDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {

    private companion object {
        /**
         * Length in days of the local look-back window, so the local query covers 28 days before
         * today up to today.
         */
        private const val DAY_RANGE_FOR_PREVIOUS_HISTORY_DATA = 28
    }

    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult {
        // Both ends use the default time zone's date, unlike the UTC date sent to the remote API.
        val fromDate = LocalDate.now().minusDays(DAY_RANGE_FOR_PREVIOUS_HISTORY_DATA)
        val toDate = LocalDate.now()
        val sleepScoreData = dao.getSleepScoreDataInRange(fromDate, toDate, true)
        val detailedSleepData = dao.getDetailedSleepDataInRange(fromDate, toDate, true)
        val result = with(SleepDataUtils) { detailedSleepData.toPbSleepScoreHistory(sleepScoreData) }
        // Only a real local result is logged, so a log line shows which source produced the
        // history.
        if (result != LocalDataBaseResult.NoLocalData) {
            Logger.debug("SleepScoreHistoryOperationExecutor", "History proto fetched from: LOCAL")
        }
        return result
    }

    @Throws(RemoteErrorInRequestException::class)
    override suspend fun getProtoFromRemote(): ByteArray {
        // The start of today in UTC is formatted as an ISO date without time, so near midnight it
        // can differ from the local date.
        val startOfDay = DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay().toString(ISODateTimeFormat.date().withZoneUTC())
        val userId = currentUserProvider.userId
        val response = api.getSleepScoreHistory(userId, startOfDay)
        if (ApiResponseChecker.isSuccessful(response)) {
            Logger.debug("SleepScoreHistoryOperationExecutor", "History proto fetched from: REMOTE")
            return response.body()!!.toByteArray()
        } else {
            // Any unsuccessful response becomes RemoteErrorInRequestException, with the response's
            // string form in the message.
            throw RemoteErrorInRequestException("Error when getting Sleep score history from remote: $response")
        }
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(uuid: DeviceUuid): Boolean {
        return dao.deviceSupportsSleepScore(uuid)
    }

    override suspend fun writeProtoToDevice(bytes: ByteArray) {
        // The bytes go to the device unchanged, with no check of their source or content.
        dev.writeSleepScoreHistory(bytes)
    }
}
