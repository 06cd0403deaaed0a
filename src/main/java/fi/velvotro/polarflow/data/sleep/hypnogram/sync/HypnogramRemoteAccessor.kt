/*
 * Implements a DataSynchronizerStore over a remote hypnogram API for a single user. It lists
 * references across a date range one sub-range at a time, fetches a hypnogram together with its
 * identifier, and posts validated hypnograms, while refusing deletes. In the public get,
 * getReferences and save, any IOException or RuntimeException is rethrown as
 * RemoteInvalidStateException with the reference or parameters in the message.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram.sync

import app.sync.ApiResponseChecker
import daterange.DayRangeHelper
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi
import fi.velvotro.polarflow.data.sleep.utils.HypnogramValidator
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.HypnogramProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult
import retrofit2.Response
import java.io.IOException
import java.util.NoSuchElementException
import org.joda.time.LocalDate

/**
 * Every API call passes userId, so one instance only reads and writes that user's data.
 */
class HypnogramRemoteAccessor(private val userId: Long, private val api: HypnogramApi) : DataSynchronizerStore {

    /**
     * Callers check the response first; a null body still throws NullPointerException here, which
     * the callers' RuntimeException handlers turn into RemoteInvalidStateException.
     */
    private fun createHypnogramProtoData(response: Response<SleepanalysisResult.PbSleepAnalysisResult>) =
        HypnogramProtoData(response.body()!!.toByteArray())

    /**
     * Sends one list request for a single sub-range, with Joda LocalDate.toString giving ISO dates
     * such as 2020-03-01. A non-successful response throws instead of returning an empty list.
     */
    private suspend fun getHypnogramReferences(fromDate: LocalDate, toDate: LocalDate): List<DataReference> {
        val response = api.getHypnogramList(userId, fromDate.toString(), toDate.toString())

        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting hypnogram references $fromDate - $toDate from remote: $response")
        }
        return response.body()!!.references
    }

    /**
     * Always throws, so the sync layer can never remove a hypnogram remotely through this store.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Hypnogram does not support delete from remote!")
    }

    /**
     * Makes two sequential requests for the same ecosystemId, and both must succeed. The result
     * always lists the hypnogram proto first and the identifier second.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val hypnogramResponse = api.getHypnogram(userId, reference.ecosystemId)
            val identifierResponse = api.getIdentifier(userId, reference.ecosystemId)

            if (!ApiResponseChecker.isSuccessful(hypnogramResponse) || !ApiResponseChecker.isSuccessful(identifierResponse)) {
                throw RemoteErrorInRequestException("Error when getting hypnogram data from remote: $hypnogramResponse $identifierResponse")
            }

            return ProtoData(
                listOf(
                    createHypnogramProtoData(hypnogramResponse),
                    ApiResponseChecker.extractBody(identifierResponse)
                )
            )
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when performing get from hypnogram id ${reference.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from hypnogram id ${reference.ecosystemId}: $exception")
        }
    }

    /**
     * Concatenates the sub-range results in the order DayRangeHelper yields them, without removing
     * duplicates. A failure in any sub-range discards the references already gathered.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            val references = mutableListOf<DataReference>()
            DayRangeHelper.dayRanges(parameters.fromDate, parameters.toDate).forEach { (fromDate, toDate) ->
                references.addAll(getHypnogramReferences(fromDate, toDate))
            }
            return references
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when performing get hypnogram references: $parameters. Reason: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get hypnogram references: $parameters. Reason: $exception")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // Matches the exact runtime class, so subclasses of HypnogramProtoData are ignored.
            // When several match, only the first is posted.
            val hypnogramProtoData = data.protos.firstOrNull { it.javaClass == HypnogramProtoData::class.java }
                ?: throw NoSuchElementException("Could not find ${HypnogramProtoData::class} Content: ${data.protos}")

            // Validation runs before any network call, so invalid bytes never reach the server.
            if (!HypnogramValidator.validate(hypnogramProtoData.bytes).isValid) {
                throw RemoteInvalidDataException("Skipping remote post because hypnogram data is not valid!")
            }

            val response = api.postHypnogram(userId, ApiResponseChecker.toRequestBody(hypnogramProtoData))
            return when {
                // Checked before the generic success branch, so a 205 always takes this path: the
                // created id is read back and the stored hypnogram is fetched again.
                response.code() == 205 -> {
                    // Takes the id from the Location header via parseLocationId. A missing header
                    // throws RemoteInvalidDataException.
                    val id = response.headers()["Location"]?.let { ApiResponseChecker.parseLocationId(it) }
                        ?: throw RemoteInvalidDataException("Hypnogram remote post does not contain HypnogramProto in PolarProtoData.")
                    val hypnogramResponse = api.getHypnogram(userId, id)
                    val identifierResponse = api.getIdentifier(userId, id)
                    if (!ApiResponseChecker.isSuccessful(hypnogramResponse)) {
                        throw RemoteErrorInRequestException("Error when getting hypnogram data from remote: $hypnogramResponse")
                    }
                    ProtoData(listOf(createHypnogramProtoData(hypnogramResponse), ApiResponseChecker.extractBody(identifierResponse)))
                }
                // Any other response that isSuccessful accepts yields a single proto parsed from
                // the post response body.
                ApiResponseChecker.isSuccessful(response) -> ProtoData(listOf(ApiResponseChecker.extractBody(response)))
                // A 400 is reported as corrupted data, while every other failure code becomes a
                // request error.
                response.code() == 400 -> throw RemoteErrorCorruptedDataException("Corrupted data when posting hypnogram data to remote: $response")
                else -> throw RemoteErrorInRequestException("Error when posting hypnogram data to remote: $response")
            }
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when performing post for hypnogram id ${reference.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing post for hypnogram id ${reference.ecosystemId}: $exception")
        }
    }
}
