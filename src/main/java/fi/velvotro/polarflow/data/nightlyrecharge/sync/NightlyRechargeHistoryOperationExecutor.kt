/*
 * Supplies the nightly recharge history proto for sync from either the local database or the
 * remote API, checks whether a device supports it, and writes the bytes to the device. The local
 * path reads the last 28 days of stored statuses and converts them with toPbHistory, returning
 * NoLocalData when nothing is stored. The remote path requests history for the current user from
 * today's UTC date and throws RemoteErrorInRequestException when the response is not successful.
 * Both paths log their source under the shared TAG.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class NightlyRechargeHistoryOperationExecutor(
    private val api: NightlyRechargeApi,
    private val dev: NightlyRechargeDev,
    private val dao: NightlyRechargeDao,
    private val currentUserProvider: CurrentUserProvider
) : HistoryProtoSyncSource {

    override suspend fun getProtoFromLocalDataBase(): LocalDataBaseResult {
        val to = LocalDate.now()
        // The range includes both ends, so from and to are 28 days apart and toPbHistory pads to
        // 29 daily entries when fewer are stored.
        val from = to.minusDays(28)

        val history = dao.getNightlyRecoveryStatusInRange(from, to)
        return history.toPbHistory(from, to).also {
            if (it != LocalDataBaseResult.NoLocalData) {
                Logger.debug(TAG, "History proto fetched from: LOCAL")
            }
        }
    }

    @Throws(RemoteErrorInRequestException::class)
    override suspend fun getProtoFromRemote(): ByteArray {
        // Today's date in UTC as yyyy-MM-dd, which can differ from the local date used by the
        // database path around midnight.
        val startDate =
            DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay()
                .toString(ISODateTimeFormat.date().withZoneUTC())

        val response = api.getNightlyRecoveryHistory(currentUserProvider.userId, startDate)

        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException(
                    "Error when getting Nightly recharge history from remote: $response")
        }
        Logger.debug(TAG, "History proto fetched from: REMOTE")
        return response.body()!!.toByteArray()
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(deviceUuid: DeviceUuid): Boolean {
        return dao.deviceSupportsNightlyRecharge(deviceUuid)
    }

    override suspend fun writeProtoToDevice(data: ByteArray) {
        dev.writeNightlyRechargeHistory(data)
    }
}
