/*
 * Serves as the remote side of the nightly recharge graph synchronizer, reading one user's graph
 * data through NightlyRechargeApi. getReferences asks the API for graph references between two
 * dates, and get fetches one graph by the reference's ecosystemId, turning the protobuf response
 * into raw bytes wrapped in NightlyRecoveryGraphProtoData. delete and save always throw
 * SyncIllegalOperationException, so this store is only read from. A response that
 * ApiResponseChecker rejects is turned into an exception, and IOException or RuntimeException
 * raised in a call is rewrapped as RemoteInvalidStateException.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRemoteList
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.NightlyRecoveryGraphProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.mobile.protobuf.NightlyRecoveryGraphs
import retrofit2.Response
import java.io.IOException

class NightlyRechargeGraphRemoteAccessor(
    private val userId: Long,
    private val api: NightlyRechargeApi
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Nightly recharge graph does not support delete from remote!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // userId is fixed for the accessor; only the reference's ecosystemId picks the graph,
            // and its dateTime is not used here.
            val response = api.getNightlyRechargeGraphData(userId, reference.ecosystemId)
            if (ApiResponseChecker.isSuccessful(response).not()) {
                throw RemoteErrorInRequestException(
                    "Error when getting nightly recharge graph data from remote: $response"
                )
            }
            // The result always holds exactly one proto, the graph from this response.
            return ProtoData(protos = listOf(response.createGraphProtoData()))
        } catch (e: IOException) {
            throw RemoteInvalidStateException(
                "Error when performing get from nightly recharge graph id ${reference.ecosystemId}: $e"
            )
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException(
                "Error when performing get from nightly recharge graph id ${reference.ecosystemId}: $e"
            )
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // Both dates are sent as the text their toString() gives.
            val response = api.getNightlyRechargeGraphReferences(
                userId,
                parameters.fromDate.toString(),
                parameters.toDate.toString()
            )
            if (ApiResponseChecker.isSuccessful(response).not()) {
                throw RemoteErrorInRequestException(
                    "Error when getting nightly recharge graph references from remote: $response"
                )
            }
            // A successful response with a null body makes !! throw NullPointerException, a
            // RuntimeException, which the catch below turns into RemoteInvalidStateException.
            val body: NightlyRechargeRemoteList = response.body()!!
            return body.refList
        } catch (e: IOException) {
            throw RemoteInvalidStateException(
                "Error when performing get references from nightly recharge graph: $parameters. Reason: $e"
            )
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException(
                "Error when performing get references from nightly recharge graph: $parameters. Reason: $e"
            )
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        throw SyncIllegalOperationException("Nightly recharge graph does not support save to remote!")
    }

    private fun Response<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse>.createGraphProtoData(): NightlyRecoveryGraphProtoData {
        // body()!! throws on a missing body; because this runs inside get's try, that also ends as
        // RemoteInvalidStateException. toByteArray serializes the parsed message back into
        // protobuf bytes.
        val bytes = body()!!.toByteArray()
        return NightlyRecoveryGraphProtoData(bytes)
    }
}
