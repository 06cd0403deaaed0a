/*
 * Reads weekly training-program award data from the remote award API for one user, as a
 * synchronizer store that only supports reads. getReferences lists award references for a date
 * range, and get then fetches one award together with its identifier and bundles both into a
 * ProtoData. Save and delete always throw. IOException and RuntimeException raised in the read
 * methods are rethrown as RemoteInvalidStateException with the reference id or parameters in the
 * message.
 */
package fi.velvotro.polarflow.data.awards.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.WeeklyAwardProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.WeeklyAward
import retrofit2.Response
import java.io.IOException

class WeeklyAwardRemoteAccessor(
    private val userId: Long,
    private val api: AwardApi,
    private val localTime: String
) : DataSynchronizerStore {

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // Two separate requests use the same ecosystem id, and the result is built only if
            // both succeed; any other combination throws with both responses in the message.
            val awardResponse = api.getWeeklyAward(userId, reference.ecosystemId)
            val awardIdentifierResponse = api.getWeeklyAwardIdentifier(userId, reference.ecosystemId)
            if (ApiResponseChecker.isSuccessful(awardResponse) && ApiResponseChecker.isSuccessful(awardIdentifierResponse)) {
                // The list order is fixed: the serialized award bytes come first, then the
                // identifier converted to domain data.
                return ProtoData(listOf(createWeeklyAwardProtoData(awardResponse), ApiResponseChecker.toPolarDomainData(awardIdentifierResponse)))
            } else {
                throw RemoteErrorInRequestException("Error when getting weekly awards data from remote: $awardResponse $awardIdentifierResponse")
            }
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when performing get from weekly awards status id ${reference.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from weekly awards status id ${reference.ecosystemId}: $exception")
        }
    }

    /**
     * Serializes the protobuf body to raw bytes; a null body throws NullPointerException here,
     * which the RuntimeException catch in get rethrows as RemoteInvalidStateException.
     */
    private fun createWeeklyAwardProtoData(it: Response<WeeklyAward.PbTrainingProgramWeeklyAward>): WeeklyAwardProtoData =
        WeeklyAwardProtoData(it.body()!!.toByteArray())

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // The range bounds are sent in their toString form, along with the localTime given at
            // construction.
            val response = api.getWeeklyAwardList(userId, localTime, parameters.fromDate.toString(), parameters.toDate.toString())
            if (ApiResponseChecker.isSuccessful(response)) {
                // A null body throws here and is rethrown like other runtime failures.
                return response.body()!!.refList
            } else {
                throw RemoteErrorInRequestException("Error when getting weekly award references from remote: $response")
            }
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when performing get references from weekly awards: $parameters. Reason: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get references from weekly awards: $parameters. Reason: $exception")
        }
    }

    /**
     * Remote writes are rejected, so callers can only pull weekly awards from this store.
     */
    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        throw SyncIllegalOperationException("Weekly awards does not support save to remote!")
    }

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Weekly awards does not support delete from remote!")
    }
}
