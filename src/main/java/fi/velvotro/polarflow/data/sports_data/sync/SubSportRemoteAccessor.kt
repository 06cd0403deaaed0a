/*
 * Acts as the read-only server-side store for the sub-sports of one multisport. getReferences
 * lists the sub-sports from the given URL, and get fetches a single sub-sport proto by the
 * multisport id and the reference's ecosystemId. Both calls check the response first and turn IO
 * and runtime failures into RemoteInvalidStateException; save and delete are refused.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import java.io.IOException

class SubSportRemoteAccessor(
    private val api: SportApi,
    private val multisportId: Long,
    private val subSportUrl: String
) : DataSynchronizerStore {
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Subsport can't be deleted from remote!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val response = api.getSubSportProto(multisportId, reference.ecosystemId)
            // Only a successful response is unpacked; otherwise the whole response goes into the
            // error message.
            if (ApiResponseChecker.isSuccessful(response).not()) {
                throw RemoteErrorInRequestException("Error when getting subsport proto from remote: $response")
            }
            // The extracted proto becomes the only entry of the result list.
            return ProtoData(listOf(ApiResponseChecker.extractProtoData(response)))
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when get subsport proto ${reference.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            // Because RuntimeException is caught as well, extraction errors surface as the same
            // remote-state exception as network failures.
            throw RemoteInvalidStateException("Error when get subsport proto ${reference.ecosystemId}: $exception")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // The list comes from subSportUrl, while get addresses each sub-sport through
            // multisportId.
            val response = api.getSubSportsList(subSportUrl)
            if (ApiResponseChecker.isSuccessful(response).not()) {
                throw RemoteErrorInRequestException("Error when getting subsport references from remote: $response")
            }
            // If the body is null, !! throws NullPointerException, which the RuntimeException
            // catch below converts to RemoteInvalidStateException.
            return response.body()!!.sportReferences
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when get subsport references: $parameters. Reason: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport references: $parameters. Reason: $exception")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // This always throws, because the remote side is only read from.
        throw SyncIllegalOperationException("Subsport can't be saved to remote!")
    }
}
