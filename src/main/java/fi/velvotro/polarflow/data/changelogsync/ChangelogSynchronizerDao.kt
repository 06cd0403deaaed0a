package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.sync.transport_messages.SyncTransportProto.AddOrUpdateItem
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncWindow
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.ChangesWithMarker
import fi.velvotro.polarflow.models.sync.changelogsync.Domain

/**
 * Local storage of changelog events and per-domain device sync windows.
 */
interface ChangelogSynchronizerDao {
    suspend fun addDeviceSyncWindows(windows: List<ChangelogDomainSyncParameters>)
    /**
     * Can throw when the stored payload does not parse as a protobuf message.
     */
    @Throws(InvalidProtocolBufferException::class)
    suspend fun canBeMarkedAsSyncedToDevice(dataMetadata: DataMetadata): Boolean
    suspend fun deleteChanges(domain: Domain, changes: List<ChangeEvent>)
    suspend fun deleteDeviceSyncWindows(domains: List<Domain>)
    suspend fun getAllDomainIdsWithData(): List<Int>
    suspend fun getDeviceSyncWindows(): List<ChangelogDomainSyncParameters>
    /**
     * An edge change (made on the phone or the device) is marked unsynced to remote; with terminal
     * delete an existing DELETE of the item blocks the insert. The Boolean reports the outcome of
     * the insert.
     */
    suspend fun insertChange(domain: Domain, change: ChangeEvent, isEdge: Boolean = false, isTerminalDeleteEnabled: Boolean = true): Boolean
    suspend fun invalidateChange(metaData: DataMetadata, status: AddOrUpdateItem.Status)
    /**
     * A null cursor carries no earliest-change bound; deleted entries are left out unless
     * includeDeleted is set.
     */
    suspend fun loadChanges(earliestChangeCursor: Long?, syncWindow: SyncWindow?, domain: Domain, includeDeleted: Boolean = false): ChangesWithMarker
    suspend fun setSyncedToRemote(dataMetadatas: List<DataMetadata>)
}
