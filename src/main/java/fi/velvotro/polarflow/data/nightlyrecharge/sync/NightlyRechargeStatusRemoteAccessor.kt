/*
 * Adapts one user's remote nightly recovery status endpoints to the DataSynchronizerStore contract
 * used by synchronization. Reading fetches the status and its identifier in two calls and returns
 * both as one ProtoData. Listing fetches references for a date range. Saving posts the first
 * status proto found and turns a conflict into a fetch of the status already stored. Delete is
 * refused, and IOExceptions or RuntimeExceptions raised inside the other calls, including a null
 * body hit by !!, are rethrown as RemoteInvalidStateException with the cause in the message.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import app.sync.ApiResponseChecker.isSuccessful
import app.sync.ApiResponseChecker.parseIdentifier
import app.sync.ApiResponseChecker.toProtoData
import app.sync.ApiResponseChecker.toRequestBody
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.NightlyRecoveryStatusProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.NightlyRecovery
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * userId is the first argument of every API call here, so one instance serves one user only.
 */
class NightlyRechargeStatusRemoteAccessor(private val userId: Long, private val api: NightlyRechargeApi) : DataSynchronizerStore {

    /**
     * Serializes the response body to protobuf bytes. Callers pass only responses already checked
     * with isSuccessful, and a null body throws NullPointerException, which their RuntimeException
     * handlers wrap as RemoteInvalidStateException.
     */
    private fun createStatusProtoData(status: Response<NightlyRecovery.PbNightlyRecoveryStatus>): NightlyRecoveryStatusProtoData {
        val data: NightlyRecovery.PbNightlyRecoveryStatus = status.body()!!
        return NightlyRecoveryStatusProtoData(data.toByteArray())
    }

    /**
     * Remote deletion is not supported, so any delete request fails at once.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Nightly recovery status does not support delete from remote!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // Both requests are made before either is checked, so a failing status call still
            // costs the identifier call.
            val status = api.getNightlyRecoveryStatus(userId, reference.ecosystemId)
            val identifier = api.getIdentifier(userId, reference.ecosystemId)

            // The result lists the status first and the identifier second; if either response is
            // unsuccessful, neither is returned.
            if (isSuccessful(status) && isSuccessful(identifier)) {
                return ProtoData(listOf(createStatusProtoData(status), toProtoData(identifier)))
            } else {
                throw RemoteErrorInRequestException("Error when getting nightly recovery status data from remote: $status $identifier")
            }
        } catch (ex: IOException) {
            throw RemoteInvalidStateException("Error when performing get from nightly recovery status id ${reference.ecosystemId}: $ex")
        } catch (ex: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from nightly recovery status id ${reference.ecosystemId}: $ex")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // The range dates are sent in their toString form.
            val response = api.getNightlyRechargeList(userId, parameters.fromDate.toString(), parameters.toDate.toString())
            if (isSuccessful(response)) {
                return response.body()!!.refList
            } else {
                throw RemoteErrorInRequestException("Error when getting nightly recovery status references from remote: $response")
            }
        } catch (ex: IOException) {
            throw RemoteInvalidStateException("Error when performing get references from nightly recovery status: $parameters. Reason: $ex")
        } catch (ex: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get references from nightly recovery status: $parameters. Reason: $ex")
        }
    }

    /**
     * forEach is inline, so each return inside the lambda leaves save itself; protos of other
     * types are skipped.
     */
    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData = data.protos.forEach { proto ->
        if (proto is NightlyRecoveryStatusProtoData) {
            try {
                val requestBody = toRequestBody(proto)
                val postResponse = api.postNightlyRecoveryStatus(userId, requestBody)
                if (isSuccessful(postResponse)) {
                    return ProtoData(listOf(toProtoData(postResponse)))
                } else if (postResponse.code() == HttpURLConnection.HTTP_CONFLICT &&
                        postResponse.errorBody() != null) {
                    // Status already exists remotely: fetch it from the location given in the response
                    val newResource = postResponse.headers()["Location"]
                    // When the Location header is missing, nothing is returned here and the loop
                    // moves on to the next proto.
                    newResource?.let {
                        val newId = parseIdentifier(newResource)
                        val status = api.getNightlyRecoveryStatus(userId, newId)
                        if (isSuccessful(status)) {
                            // Pairs the fetched status with identifier data taken from the
                            // conflict response, in the same order get uses.
                            return ProtoData(listOf(createStatusProtoData(status), toProtoData(postResponse)))
                        } else {
                            throw RemoteErrorInRequestException("Error when getting nightly recovery status data from remote: $status")
                        }
                    }
                } else if (postResponse.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
                        postResponse.code() == 424) {
                    // HTTP 400 and 424 (Failed Dependency) mean the posted payload itself was
                    // rejected, so it is reported as corrupted data rather than as a request
                    // error.
                    throw RemoteErrorCorruptedDataException("Corrupted data when posting nightly recovery data to remote: $postResponse")
                } else {
                    throw RemoteErrorInRequestException("Error when posting nightly recovery data to remote: $postResponse")
                }
            } catch (ex: IOException) {
                throw RemoteInvalidStateException("Error when performing post for nightly recovery status id ${reference.ecosystemId}: $ex")
            } catch (ex: RuntimeException) {
                throw RemoteInvalidStateException("Error when performing post for nightly recovery status id ${reference.ecosystemId}: $ex")
            }
        }
    }.run {
        // Reached only when the loop ends without returning, because no
        // NightlyRecoveryStatusProtoData was present or a conflict response had no Location
        // header. run on the Unit from forEach lets this throw stand as the function's ProtoData
        // value.
        throw RemoteInvalidDataException("Nightly recharge status remote post does not contain NightlyRecoveryProto in PolarProtoData.")
    }
}
