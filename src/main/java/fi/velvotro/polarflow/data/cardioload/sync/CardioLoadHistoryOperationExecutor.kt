/*
 * Fetches cardio load history as protobuf bytes from the remote API, checks through the training
 * computer DAO whether a device supports history proto sync, and writes given bytes to the device.
 * The request window covers today and the 89 days before it. The class keeps no state of its own
 * beyond the injected collaborators, so each override can be called on its own.
 */
package fi.velvotro.polarflow.data.cardioload.sync

import userdata.UserAccount

import fi.velvotro.polarflow.data.cardioload.CardioLoadApi
import fi.velvotro.polarflow.data.cardioload.CardioLoadDev
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerDao
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncSource as HistoryProtoOperationExecutor
import fi.velvotro.remote.representation.protobuf.CardioLoadHistory

import org.joda.time.LocalDate

/*
* TODO: Change remote api to use Result and handle errors. Now it can crash because body is null
* */

class CardioLoadHistoryOperationExecutor(private val api: CardioLoadApi,
    private val dev: CardioLoadDev,
    private val trainingComputerDao: TrainingComputerDao,
    private val currentUserProvider: UserAccount
) : HistoryProtoOperationExecutor {

    /**
     * The date window is worked out again from the current date on every call.
     */
    override suspend fun getProtoFromRemote(): ByteArray {
        val today = LocalDate.now()
        val userId = currentUserProvider.userId
        val fromDate = getFromDate(today)
        val toDate = getToDate(today)
        val remoteResponse = api.getCardioLoadHistoryProto(userId, fromDate, toDate)
        // An unsuccessful response is turned into an exception whose message carries the
        // response's string form.
        if (!ResponseChecker.isSuccessful(remoteResponse)) {
            throw RemoteErrorInRequestException("Error when getting cardio load history from remote: $remoteResponse")
        }
        // A successful response with a null body throws here because of the non-null assertion.
        return remoteResponse.body()!!.toByteArray()
    }

    override suspend fun isHistoryProtoSyncSupportedByDevice(deviceId: String): Boolean {
        return trainingComputerDao.isTrainingLoadProDataSupported(deviceId)
    }

    override suspend fun writeProtoToDevice(protoBytes: ByteArray) {
        dev.writeCardioLoadHistoryProtoBytes(protoBytes)
    }

    companion object {

        fun getFromDate(today: LocalDate): String {
            // The window is inclusive, so 89 days back plus today gives 90 days. Joda's toString
            // gives the ISO yyyy-MM-dd form used for both bounds.
            return today.minusDays(89).toString()
        }

        fun getToDate(today: LocalDate): String {
            return today.toString()
        }
    }
}
