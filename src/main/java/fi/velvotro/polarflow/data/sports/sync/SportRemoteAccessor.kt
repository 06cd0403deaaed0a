/*
 * Reads sports from the remote API for the synchronizer and acts as a read-only source.
 * getReferences lists the remote sport references. get fetches one sport's proto by the item's
 * ecosystemId and converts the HTTP response into the sync result. Both network methods turn IO
 * and runtime failures into RemoteInvalidStateException and an unsuccessful response into
 * RemoteErrorInRequestException. Save and delete always throw, so the synchronizer can only copy
 * sports from this side and never write to it.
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

class SportRemoteAccessor(private val api: SportApi) : SyncAccessor {

    @Throws(SyncIllegalOperationException::class)
    override suspend fun delete(item: SyncItem) {
        // Rejected for every item, whatever its id.
        throw SyncIllegalOperationException("Sport can't be deleted from remote!")
    }

    @Throws(RemoteErrorInRequestException::class, RemoteInvalidStateException::class)
    override suspend fun get(item: SyncItem): SyncResult {
        return try {
            val response = api.getSportProto(item.ecosystemId)
            // The error is raised inside the try. If RemoteErrorInRequestException is a
            // RuntimeException, the handler below rewraps it as RemoteInvalidStateException.
            if (!ResponseChecker.isSuccessful(response)) {
                throw RemoteErrorInRequestException("Error when getting subsport proto from remote: $response")
            }
            // The result holds exactly one content entry, the converted response.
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
            val response = api.getSportsList()
            if (!ResponseChecker.isSuccessful(response)) {
                throw RemoteErrorInRequestException("Error when getting subsport references from remote: $response")
            }
            // A null body throws NullPointerException, which the RuntimeException handler turns
            // into RemoteInvalidStateException.
            return response.body()!!.sportReferences
        } catch (exception: IOException) {
            throw RemoteInvalidStateException("Error when get subsport references: $options. Reason: $exception")
        } catch (exception: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport references: $options. Reason: $exception")
        }
    }

    @Throws(SyncIllegalOperationException::class)
    override suspend fun save(item: SyncItem, result: SyncResult): SyncResult {
        throw SyncIllegalOperationException("Sport can't be saved to remote!")
    }
}
