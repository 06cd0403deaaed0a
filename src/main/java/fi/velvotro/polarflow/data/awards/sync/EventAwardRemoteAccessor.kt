/*
 * Reads and writes one user's event awards on the remote service through AwardApi as a
 * DataSynchronizerStore. get makes two requests, one for the award and one for its identifier, and
 * returns both. getReferences lists references in a date range. save posts the award, takes the
 * new id from the Location header, then fetches that id's identifier. IOException and
 * RuntimeException raised in get, getReferences and save are rethrown as
 * RemoteInvalidStateException with the cause in the message.
 */
package fi.velvotro.polarflow.data.awards.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EventAwardProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.EventAward
import retrofit2.Response
import app.sync.ApiResponseChecker
import java.io.IOException

class EventAwardRemoteAccessor(
        private val userId: Long,
        private val api: AwardApi
) : DataSynchronizerStore {

    /**
     * Callers pass a response already checked as successful, but body()!! still throws
     * NullPointerException if the body is null; each caller's RuntimeException catch then turns it
     * into RemoteInvalidStateException.
     */
    private fun createEventAwardProtoData(response: Response<EventAward.PbEventTrainingProgramCompletedAward>): EventAwardProtoData =
            EventAwardProtoData(
                    response.body()!!.toByteArray()
            )

    /**
     * The remote is never called here; every delete throws.
     */
    override suspend fun delete(reference: DataReference) =
            throw SyncIllegalOperationException("Event award does not support delete from remote!")

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val response = api.getEventAward(userId, reference.ecosystemId)
            // Both requests are sent before either is checked, so the identifier request still
            // goes out when the award request has failed.
            val identifierResponse = api.getEventAwardIdentifier(userId, reference.ecosystemId)

            // Failure of either response fails the whole get, and both responses go into the
            // message.
            if (!ApiResponseChecker.isSuccessful(response) || !ApiResponseChecker.isSuccessful(identifierResponse)) {
                throw RemoteErrorInRequestException(
                        "Error when getting Event award data from remote: $response $identifierResponse"
                )
            }
            // The award bytes come first and the identifier data second.
            return ProtoData(
                    listOf(
                            createEventAwardProtoData(response),
                            ApiResponseChecker.toIdentifierData(identifierResponse)
                    )
            )
        } catch (e: IOException) {
            // IOException and RuntimeException get the same message text.
            throw RemoteInvalidStateException("Error when performing get from Event award id ${reference.ecosystemId}: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from Event award id ${reference.ecosystemId}: $e")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // Both dates are sent in their toString form.
            val response = api.getEventAwardList(userId, parameters.fromDate.toString(), parameters.toDate.toString())

            if (!ApiResponseChecker.isSuccessful(response)) {
                throw RemoteErrorInRequestException("Error when getting event award references from remote: $response")
            }
            // A null body throws NullPointerException, which the catch below rethrows as
            // RemoteInvalidStateException.
            return response.body()!!.refList
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing get references from Event award: $parameters. Reason: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get references from Event award: $parameters. Reason: $e")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // Only an exact EventAwardProtoData instance is accepted, not a subclass
            val data = data.protos.firstOrNull { it.javaClass == EventAwardProtoData::class.java }
                    ?: throw NoSuchElementException("Could not find ${EventAwardProtoData::class} Content: ${data.protos}")

            // The request body is built only from the award proto found above; any other protos in
            // data are not sent.
            val postResponse = api.postEventAward(userId, ApiResponseChecker.toRequestBody(data))
            // Only 201 counts as success; a 200 goes to the final else branch and is treated as a
            // request error.
            if (postResponse.code() == 201) {

                // The id of the created award is taken from the Location header
                val locationHeader = postResponse.headers().get("Location")

                // A 201 response without a Location header leaves the try block and reaches the
                // throw at the end of the method.
                if (locationHeader != null) {
                    val identifierResponse = api.getEventAwardIdentifier(userId, ApiResponseChecker.parseEventAwardId(locationHeader))

                    if (ApiResponseChecker.isSuccessful(identifierResponse)) {
                        // The result holds only the identifier data, not the posted award.
                        return ProtoData(listOf(ApiResponseChecker.toIdentifierData(identifierResponse)))
                    } else {
                        throw RemoteErrorInRequestException("Error when getting event award id from remote after posting: $identifierResponse")
                    }
                }
            } else if (postResponse.code() == 400) {
                // A 400 is reported as corrupted data, separate from other failed status codes.
                throw RemoteErrorCorruptedDataException("Corrupted data when posting event award to remote: $postResponse")
            } else {
                throw RemoteErrorInRequestException("Error when posting Event award data to remote: $postResponse")
            }
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing post for Event award id ${reference.ecosystemId}: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing post for Event award id ${reference.ecosystemId}: $e")
        }
        // Reached only after a 201 response that had no Location header.
        throw RemoteInvalidStateException("Error when performing post for Event award id ${reference.ecosystemId}")
    }
}
