/*
 * Serves the sub-sports of one multisport to the synchronizer as a read-only remote store for one
 * device model. getReferences lists sub-sport references from a preset URL, and get fetches one
 * sub-sport proto by the item's ecosystemId. save and delete always throw. A non-OK response
 * raises RemoteErrorInRequestException, and IOException or RuntimeException from a call is
 * rethrown as RemoteInvalidStateException.
 */
package fi.velvotro.polarflow.data.sports.sync

import fi.velvotro.polarflow.data.sports.SportApi
import fi.velvotro.polarflow.data.sports.SportRemoteReferenceList
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as RemoteAccessor
import fi.velvotro.polarflow.sync.synhronizer.ResponseUtils
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncPayload
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters as SyncQuery
import fi.velvotro.polarflow.util.protobuf.ProtoResponseParser

import java.io.IOException

/**
 * multisportId and deviceModelName go into every proto fetch, and subSportUrl is used only for the
 * reference listing.
 */
class DeviceSubSportRemoteAccessor(private val api: SportApi, private val multisportId: Long, private val subSportUrl: String, private val deviceModelName: String) : RemoteAccessor {

    @Throws(SyncIllegalOperationException::class)
    override suspend fun delete(item: SyncItem) {
        throw SyncIllegalOperationException("Subsport can't be deleted from remote!")
    }

    @Throws(RemoteInvalidStateException::class, RemoteErrorInRequestException::class)
    override suspend fun get(item: SyncItem): SyncPayload {
        try {
            // The item's ecosystemId picks the sub-sport within the fixed multisport and device
            // model.
            val sportProtoList = api.getSubSportProto(multisportId, item.ecosystemId, deviceModelName)
            if (!ResponseUtils.isResponseOk(sportProtoList)) {
                throw RemoteErrorInRequestException("Error when getting subsport proto from remote: $sportProtoList")
            }
            // The parsed body becomes the only entry in the payload's list.
            return SyncPayload(listOf(ProtoResponseParser.parseBody(sportProtoList)))
        } catch (ex: IOException) {
            throw RemoteInvalidStateException("Error when get subsport proto ${item.ecosystemId}: $ex")
        } catch (ex: RuntimeException) {
            throw RemoteInvalidStateException("Error when get subsport proto ${item.ecosystemId}: $ex")
        }
    }

    @Throws(RemoteInvalidStateException::class, RemoteErrorInRequestException::class)
    override suspend fun getReferences(query: SyncQuery): List<SyncItem> {
        try {
            val res = api.getSubSportListWithIconUrls(subSportUrl, deviceModelName)
            if (!ResponseUtils.isResponseOk(res)) {
                throw RemoteErrorInRequestException("Error when getting device subsport references from remote: $res")
            }
            // A null body makes !! throw, and a body of another type fails the cast. Both are
            // RuntimeExceptions, so they surface as RemoteInvalidStateException. The query does
            // not filter the list and only appears in error messages.
            return (res.body()!! as SportRemoteReferenceList).sportReferences
        } catch (ex: IOException) {
            throw RemoteInvalidStateException("Error when getting device subsport references from remote: $query. Reason: $ex")
        } catch (ex: RuntimeException) {
            throw RemoteInvalidStateException("Error when getting device subsport references from remote: $query. Reason: $ex")
        }
    }

    @Throws(SyncIllegalOperationException::class)
    override suspend fun save(item: SyncItem, payload: SyncPayload): SyncPayload {
        // Like delete, saving is refused for any item and payload, so nothing is written remotely.
        throw SyncIllegalOperationException("Subsport can't be saved to remote!")
    }
}
