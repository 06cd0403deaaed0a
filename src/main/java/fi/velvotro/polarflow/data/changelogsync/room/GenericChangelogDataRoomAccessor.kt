/*
 * Stores and reads sync data containers in a Room table, with each row scoped to the current user
 * and looked up by item id and domain id. Writes turn the protobuf metadata and the Any payload
 * into byte arrays and store them next to the start, end and modified timestamps in seconds. Reads
 * parse those bytes back. Every call reads user.userId when it runs, so each operation acts on
 * whoever is the current user at that moment.
 */
package fi.velvotro.polarflow.data.changelogsync.room

import com.google.protobuf.Any
import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogDeleteDataInfo
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogDomainDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDataItem
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import org.joda.time.DateTime

class GenericChangelogDataRoomAccessor(
    private val user: CurrentUserProvider,
    private val dao: GenericChangelogDataRoomDao
) : ChangelogDomainDao {

    override suspend fun addOrUpdate(container: DataContainer) {
        val metadata = container.metadata
        // Only the seconds field of each timestamp goes into its column and nanos are dropped, so
        // range deletes compare at whole-second precision; the full timestamps survive only inside
        // the dataMetadata bytes.
        dao.upsertGenericChangelogDataRoomEntity(GenericChangelogDataRoomEntity(
            userId = user.userId,
            id = metadata.id,
            domainId = metadata.domainId,
            metadataStartTimestampSeconds = metadata.startTimestamp.seconds,
            metadataEndTimestampSeconds = metadata.endTimestamp.seconds,
            metadataModifiedTimestampSeconds = metadata.modifiedTimestamp.seconds,
            dataMetadata = metadata.toByteArray(),
            data = container.data.toByteArray()
        ))
    }

    override suspend fun deleteItem(item: ChangelogDataItem) {
        dao.deleteEntry(userId = user.userId, declaredDataId = item.id, domainId = item.domain.domainId)
    }

    override suspend fun deleteItems(items: List<ChangelogDataItem>) {
        val userId = user.userId
        val entities = items.map { item ->
            ChangelogDeleteDataInfo(
                userId = userId,
                id = item.id,
                domainId = item.domain.domainId
            )
        }
        // An empty list skips both the log line and the DAO call.
        if (entities.isNotEmpty()) {
            Logger.info("GenericChangelogDataRoomAccessor", "Deleting data from generic changelog table: $entities")
            dao.deleteData(entities)
        }
    }

    /**
     * Integer division truncates, so a time of 1700000000999 ms becomes 1700000000 s.
     */
    override suspend fun deleteItemsBefore(domain: Domain, time: DateTime) {
        // Stored timestamps are in seconds
        dao.deleteBefore(userId = user.userId, domainId = domain.domainId, endTimeStampSeconds = time.millis / 1000)
    }

    @Throws(InvalidProtocolBufferException::class)
    override suspend fun loadAnyProtoById(domain: Domain, id: String): Any? {
        // Gives null when the DAO finds no bytes; bytes that are not a valid Any throw
        // InvalidProtocolBufferException.
        return dao.getDataBytes(userId = user.userId, id = id, domainId = domain.domainId)?.let { Any.parseFrom(it) }
    }

    override suspend fun loadData(event: ChangeEvent): DataContainer? {
        // The lookup keys come from the event's own metadata, not from a Domain argument.
        val dataBytes = dao.getDataBytes(userId = user.userId, id = event.metadata.id, domainId = event.metadata.domainId)
        if (dataBytes == null) {
            Logger.error("GenericChangelogDataRoomAccessor", "Could not load data by change id :${event.metadata.id} domain id: ${event.metadata.domainId} and user id: ${user.userId}")
            return null
        }
        // The stored metadata bytes are not read here; the rebuilt container carries the event's
        // metadata instead.
        return DataContainer.newBuilder().setData(Any.parseFrom(dataBytes)).setMetadata(event.metadata).build()
    }

    override suspend fun loadMetadata(domain: Domain, ids: List<String>): List<DataMetadata> {
        val metadataBytes = dao.getDataMetadata(userId = user.userId, domainId = domain.domainId, entry = ids)
        // Each byte array is parsed on its own, and one malformed entry throws out of the whole
        // call.
        return metadataBytes.map { DataMetadata.parseFrom(it) }
    }

    override suspend fun loadMetadataById(domain: Domain, id: String): DataMetadata? {
        val metadataBytes = dao.getDataMetadata(userId = user.userId, domainId = domain.domainId, id = id)
        // Gives null when the DAO returns no bytes for this id.
        return metadataBytes?.let { DataMetadata.parseFrom(it) }
    }
}
