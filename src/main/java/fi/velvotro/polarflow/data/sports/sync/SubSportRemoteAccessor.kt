/*
 * Reads the subsports of one multisport from the remote API for the synchronizer and acts as a
 * read-only source. getReferences fetches the list from the subSportUrl given at construction. get
 * fetches one subsport's proto using both multisportId and the item's ecosystemId, then converts
 * the response into a one-entry sync result. IO and runtime failures become
 * RemoteInvalidStateException and unsuccessful responses become RemoteErrorInRequestException.
 * Save and delete always throw.
 */
package fi.velvotro.polarflow.data.sports.sync

import converter.ProtoConverter
import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportRemoteReferenceList
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOptions
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import java.io.IOException

/**
 * multisportId and subSportUrl are fixed at construction and decide which multisport this accessor
 * reads, so each multisport needs its own instance.
 */
class SubSportRemoteAccessor(
    private val api: SportApi,
    private val multisportId: Long,
    private val subSportUrl: String
) : SyncAccessor {

    @Throws(SyncIllegalOperationException::class)
    override suspend fun delete(item: SyncItem) {
        throw SyncIllegalOperationException("Subsport can't be deleted from remote!")
    }

    @Throws(RemoteErrorInRequestException::class, RemoteInvalidStateException::class)
    override suspend fun get(item: SyncItem): SyncResult {
        return try {
            val response = api.getSubSportProto(multisportId, item.ecosystemId)
            // The error is raised inside the try. If RemoteErrorInRequestException extends
            // RuntimeException, the handler below rewraps it as RemoteInvalidStateException.
            if (!ResponseChecker.isSuccessful(response)) {
                throw RemoteErrorInRequestException("Error when getting subsport proto from remote: $response")
            }
            SyncResult(listOf(ProtoConverter.convert(response)))
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when get subsport proto ${item.ecosystemId}: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport proto ${item.ecosystemId}: $exception")
        }
    }

    @Throws(RemoteErrorInRequestException::class, RemoteInvalidStateException::class)
    override suspend fun getReferences(options: SyncOptions): List<SyncItem> {
        try {
            // The list comes from the URL passed in rather than from multisportId. Both have to
            // point at the same multisport for the references listed here to match what get
            // fetches.
            val response = api.getSubSportsList(subSportUrl)
            if (!ResponseChecker.isSuccessful(response)) {
                throw RemoteErrorInRequestException("Error when getting subsport references from remote: $response")
            }
            // A null body throws NullPointerException, which is caught below and reported as
            // RemoteInvalidStateException.
            return response.body()!!.sportReferences
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when get subsport references: $options. Reason: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport references: $options. Reason: $exception")
        }
    }

    @Throws(SyncIllegalOperationException::class)
    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        throw SyncIllegalOperationException("Subsport can't be saved to remote!")
    }
}
