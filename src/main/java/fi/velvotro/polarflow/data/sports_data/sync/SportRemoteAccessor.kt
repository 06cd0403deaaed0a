/*
 * Reads sport protos and the sport reference list from the remote SportApi as the remote side of a
 * data synchronizer. Both reads pass the response through ApiResponseChecker: a rejected response
 * raises RemoteErrorInRequestException, and IOException or RuntimeException from the call is
 * wrapped as RemoteInvalidStateException. Saving and deleting are refused with
 * SyncIllegalOperationException.
 */
package fi.velvotro.polarflow.data.sports_data.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportRemoteReferenceList
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import java.io.IOException
import app.sync.ApiResponseChecker

class SportRemoteAccessor(
    private val api: SportApi
) : DataSynchronizerStore {

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        throw SyncIllegalOperationException("Sport can't be saved to remote!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val response = api.getSportProto(reference.ecosystemId)
            // Only an accepted response is unpacked, and the extracted proto becomes the sole
            // entry of the returned bundle.
            return if (ApiResponseChecker.isValid(response)) {
                ProtoData(listOf(ApiResponseChecker.extractProto(response)))
            } else {
                throw RemoteErrorInRequestException("Error when getting subsport proto from remote: $response")
            }
        } catch (ioException: IOException) {
            throw RemoteInvalidStateException("Error when get subsport proto " + reference.ecosystemId + ": " + ioException)
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport proto " + reference.ecosystemId + ": " + e)
        }
    }

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Sport can't be deleted from remote!")
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            val response = api.getSportsList()
            if (!ApiResponseChecker.isValid(response)) {
                throw RemoteErrorInRequestException("Error when getting subsport references from remote: $response")
            }
            // The non-null assertion and cast assume a valid response carries a
            // SportRemoteReferenceList body; a NullPointerException or ClassCastException here is
            // a RuntimeException and is wrapped by the catch below.
            return (response.body()!! as SportRemoteReferenceList).sportReferences

        } catch (ioException: IOException) {
            // The parameters appear only in this message, because the request takes no arguments
            // and fetches the whole list.
            throw RemoteInvalidStateException("Error when get subsport references: $parameters. Reason: $ioException")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport references: $parameters. Reason: $e")
        }
    }
}
