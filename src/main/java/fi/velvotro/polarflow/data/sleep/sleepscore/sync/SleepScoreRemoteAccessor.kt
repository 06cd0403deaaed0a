/*
 * Connects the sleep score data synchronizer to a remote API for one user. It lists references one
 * day range at a time, fetches a score together with its identifier, and posts local scores. The
 * get, save and getReferences calls rethrow any IOException or RuntimeException as
 * RemoteInvalidStateException. When a post conflicts with an existing item, the code fetches that
 * item using the id from the Location header. Delete always throws.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import daterange.DayRangeHelper
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SleepScoreProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.SleepScore
import app.sync.ApiResponseChecker
import org.joda.time.LocalDate
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Every request sends userId, so one instance serves one user only.
 */
class SleepScoreRemoteAccessor(
    private val userId: Long,
    private val api: SleepScoreApi
) : DataSynchronizerStore {

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        val references: MutableList<DataReference> = mutableListOf()
        try {
            // DayRangeHelper splits fromDate..toDate into (first, second) pairs. Each pair becomes
            // its own list request, and the results are appended in range order.
            DayRangeHelper.dayRanges(parameters.fromDate, parameters.toDate).forEach {
                val from = it.first
                val to = it.second

                // If any range fails, the exception leaves the loop and the references already
                // collected are dropped, so the result is all ranges or an exception.
                val refs = getSleepScoreReferences(from, to)
                references.addAll(refs)
            }
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing get sleep score references: $parameters. Reason: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get sleep score references: $parameters. Reason: $e")
        }
        return references
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // Both requests use the same ecosystemId and both are sent before either is checked,
            // so a failed score request still triggers the identifier request.
            val response = api.getSleepScore(userId, reference.ecosystemId)
            val identifierResponse = api.getIdentifier(userId, reference.ecosystemId)
            if (!ApiResponseChecker.isSuccessful(response) ||
                !ApiResponseChecker.isSuccessful(identifierResponse)
            ) {
                throw RemoteErrorInRequestException(
                    "Error when getting sleep score data from remote: $response $identifierResponse"
                )
            }

            // The score proto comes first and the identifier proto second in the returned list.
            return ProtoData(
                listOf(
                    createSleepScoreProtoData(response),
                    ApiResponseChecker.createIdentifierProtoData(identifierResponse)
                )
            )
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing get from sleep score id ${reference.ecosystemId}: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from sleep score id ${reference.ecosystemId}: $e")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // Only an exact SleepScoreProtoData class match counts, and the first one found wins.
            // The NoSuchElementException is a RuntimeException, so the catch below turns it into
            // RemoteInvalidStateException.
            val proto = data.protos.firstOrNull {
                it::class.java == SleepScoreProtoData::class.java
            } ?: throw NoSuchElementException("Could not find ${SleepScoreProtoData::class} Content: ${data.protos}")
            val body = ApiResponseChecker.createRequestBody(proto)
            val response = api.postSleepScore(userId, body)

            if (ApiResponseChecker.isSuccessful(response)) {
                // A successful post returns only the identifier and no score proto.
                return ProtoData(listOf(ApiResponseChecker.createIdentifierProtoData(response)))
            }
            // On conflict the already existing item is fetched by the id in the Location header.
            if (response.code() == HttpURLConnection.HTTP_CONFLICT && response.errorBody() != null) {
                val id = response.headers()["Location"]
                if (id != null) {
                    // The Location value is reduced to an id, which is then used to fetch the
                    // already stored score.
                    val luId = ApiResponseChecker.parseIdFromLocation(id)
                    val getResponse = api.getSleepScore(userId, luId)
                    if (!ApiResponseChecker.isSuccessful(getResponse)) {
                        throw RemoteErrorInRequestException(
                            "Error when getting sleep score data from remote: $getResponse"
                        )
                    }
                    // The identifier is built from the conflict response, not from getResponse.
                    return ProtoData(
                        listOf(
                            createSleepScoreProtoData(getResponse),
                            ApiResponseChecker.createIdentifierProtoData(response)
                        )
                    )
                } else {
                    // This is reached when the conflict response has no Location header.
                    throw RemoteInvalidDataException("Sleep score remote post does not contain SleepScoreProto in PolarProtoData.")
                }
            } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // A 400 status is reported as corrupted data rather than as a generic request
                // error.
                throw RemoteErrorCorruptedDataException("Corrupted data when posting sleep score data to remote: $response")
            }
            throw RemoteErrorInRequestException("Error when posting sleep score data to remote: $response")
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing post for sleep score id ${reference.ecosystemId}: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing post for sleep score id ${reference.ecosystemId}: $e")
        }
    }

    // API doesn't support delete
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Sleep score does not support delete from remote!")
    }

    @Throws(RemoteErrorInRequestException::class)
    private suspend fun getSleepScoreReferences(from: LocalDate, to: LocalDate): List<DataReference> {
        // Joda LocalDate.toString gives ISO yyyy-MM-dd, so the dates are sent in that form.
        val response = api.getSleepScoreList(userId, from.toString(), to.toString())
        if (ApiResponseChecker.isSuccessful(response)) {
            // A successful response with a null body throws NullPointerException here, and
            // getReferences wraps it as RemoteInvalidStateException.
            return response.body()!!.references
        } else {
            throw RemoteErrorInRequestException("Error when getting sleep score references $from - $to from remote: $response")
        }
    }

    private fun createSleepScoreProtoData(response: Response<SleepScore.PbSleepScore>): SleepScoreProtoData {
        val data = response.body()!!
        // The SleepScoreProtoData holds the serialized protobuf bytes, not the parsed message.
        return SleepScoreProtoData(data.toByteArray())
    }
}
