/*
 * Stores and reads changelog-synced data by pairing a change-log dao with per-domain data daos
 * chosen from the item's Domain. Incoming changes are first recorded as change events, and the
 * domain data is written only when the change-log dao reports the event was added. Some domains
 * also get a copy in a feature-specific dao. Deletions remove the domain item, record a change
 * event and publish the deleted item through a state flow. Cleanup methods load changes from the
 * change log, delete them there, then delete the matching domain items.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Timestamp
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncWindow
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.toChangelogDataItem
import fi.velvotro.polarflow.models.sync.changelogsync.Alertness
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDataItem
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.ChangesWithMarker
import fi.velvotro.polarflow.models.sync.changelogsync.CircadianBedtime
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.Ecg
import fi.velvotro.polarflow.models.sync.changelogsync.Generic
import fi.velvotro.polarflow.models.sync.changelogsync.InvalidChange
import fi.velvotro.polarflow.models.sync.changelogsync.RouteData
import fi.velvotro.polarflow.models.sync.changelogsync.RouteSegmentData
import fi.velvotro.polarflow.models.sync.changelogsync.SleepSkinTemp
import fi.velvotro.polarflow.models.sync.changelogsync.Spo2
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

/**
 * Several constructor parameters share the same dao type, so which instance serves a domain is
 * decided only by getDomainDao and getChangelogFeatureDao.
 */
class ChangelogSynchronizerDatabaseAccessor(
    private val changelogSynchronizerDao: ChangelogSynchronizerDao,
    private val genericChangelogDataDao: ChangelogDomainDao,
    private val alertnessDao: ChangelogDomainDao,
    private val sleepSkinTemperatureDao: ChangelogAddDataDao,
    private val ecgDao: ChangelogAddDataDao,
    private val spo2Dao: ChangelogAddDataDao,
    private val routeDao: ChangelogAddDataDao,
    private val userDeviceChangelogDataDao: ChangelogAddDataDao,
    private val terminalDeleteStatusProvider: DomainTerminalDeleteStatusProvider
) {
    // Domain-specific storage that receives a copy of the data in addition to the domain dao
    private fun getChangelogFeatureDao(domain: Domain): ChangelogAddDataDao? = when (domain) {
        is SleepSkinTemp -> sleepSkinTemperatureDao
        is Ecg -> ecgDao
        is Spo2 -> spo2Dao
        is RouteData, RouteSegmentData -> routeDao
        is UserDeviceDomain -> userDeviceChangelogDataDao
        else -> null
    }

    /**
     * Starts as null and holds only the latest deleted item; a StateFlow does not re-notify
     * collectors when the emitted value equals its current one, so a repeated delete of an equal
     * item may go unseen.
     */
    private val itemDeleted = MutableStateFlow<ChangelogDataItem?>(null)

    fun getItemDeleted(): StateFlow<ChangelogDataItem?> = itemDeleted.asStateFlow()

    /**
     * The when has no else branch, so it must cover every Domain subtype; a new subtype has to be
     * given a dao here. Alertness and CircadianBedtime go to alertnessDao, all others to
     * genericChangelogDataDao.
     */
    private fun getDomainDao(domain: Domain): ChangelogDomainDao {
        return when (domain) {
            is Generic -> genericChangelogDataDao
            is Alertness -> alertnessDao
            is SleepSkinTemp -> genericChangelogDataDao
            is Ecg -> genericChangelogDataDao
            is Spo2 -> genericChangelogDataDao
            is RouteData -> genericChangelogDataDao
            is RouteSegmentData -> genericChangelogDataDao
            is CircadianBedtime -> alertnessDao
            is UserDeviceDomain -> genericChangelogDataDao
        }
    }

    suspend fun addDeviceSyncWindows(windows: List<ChangelogDomainSyncParameters>) {
        changelogSynchronizerDao.addDeviceSyncWindows(windows)
    }

    /**
     * Blocks the calling thread until every container is processed; fromMobileOrDevice is passed
     * on as isEdge.
     */
    fun addOrUpdateBlocking(
        dataContainers: List<ChangelogChange>,
        fromMobileOrDevice: Boolean
    ): Unit = runBlocking {
        addOrUpdateData(dataContainers, fromMobileOrDevice)
    }

    suspend fun addOrUpdateData(
        dataContainers: List<ChangelogChange>,
        isEdge: Boolean = false
    ) {
        // Each container is handled fully (change log, then data) before the next, so a failure
        // part way leaves earlier containers stored.
        dataContainers.forEach { container ->
            val domain = Domain.fromId(container.dataContainer.metadata.domainId)
            val changeEvent = ChangeEvent.newBuilder()
                .setType(container.changeEventType)
                .setMetadata(container.dataContainer.metadata)
                .setEventTimestamp(container.changeEventTimestamp)
                .build()
            val isTerminalDeleteEnabled =
                terminalDeleteStatusProvider.isTerminalDeleteEnabled(domain)

            // The change event is recorded before any data is written, and its result gates the
            // data writes below.
            val wasAdded = changelogSynchronizerDao.insertChange(
                domain,
                changeEvent,
                isEdge,
                isTerminalDeleteEnabled
            )
            // When insertChange returns false, neither data dao is touched, so stored data only
            // changes when its change was recorded.
            if (wasAdded) {
                getDomainDao(domain).addOrUpdate(container.dataContainer)
                // Runs after the domain dao write and only for domains that have a feature dao;
                // the others get null and skip this.
                getChangelogFeatureDao(domain)?.addOrUpdate(container.dataContainer)
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    suspend fun canBeMarkedAsSyncedToDevice(metadata: DataMetadata): Boolean =
        changelogSynchronizerDao.canBeMarkedAsSyncedToDevice(metadata)

    /**
     * Only domain items are removed here; change-log entries for them stay in place.
     */
    suspend fun clearAllDataBefore(time: DateTime, domain: Domain) {
        val dao = getDomainDao(domain)
        dao.deleteItemsBefore(domain, time)
    }

    suspend fun clearAllSyncedData(domain: Domain) {
        // Passing null for the event type and window loads edge changes without those filters.
        val changes = loadChanges(eventType = null, syncWindow = null, domain, isEdge = true).changes
        // An empty result returns early, so neither delete call is made.
        if (changes.isEmpty()) return
        changelogSynchronizerDao.deleteChanges(domain, changes)
        getDomainDao(domain).deleteItems(changes.map { it.toChangelogDataItem() })
    }

    suspend fun clearDataOutsideOfSyncWindow(
        timestamp: Timestamp,
        syncWindow: SyncWindow,
        domain: Domain
    ) {
        // Covers second 0 up to one second before the window starts; for a window 1000..2000 this
        // is 0..999.
        val windowBeforeSyncWindow = SyncWindow.newBuilder()
            .setStartTime(Timestamp.newBuilder().setSeconds(0)).setEndTime(
                Timestamp.newBuilder().setSeconds(syncWindow.startTime.seconds - 1)
            ).build()
        // Reaches one year into the future
        val windowAfterSyncWindow = SyncWindow.newBuilder()
            .setStartTime(Timestamp.newBuilder().setSeconds(syncWindow.endTime.seconds + 1))
            .setEndTime(
                Timestamp.newBuilder().setSeconds(DateTime.now().millis / 1000 + 365 * 24 * 60 * 60)
            ).build()

        val changesBefore =
            loadChanges(
                null,
                windowBeforeSyncWindow,
                domain,
                isEdge = true
            ).changes
        val changes =
            changesBefore + loadChanges(
                null,
                windowAfterSyncWindow,
                domain,
                true
            ).changes

        // Compares whole seconds only, and the test is strict: a change whose event second equals
        // timestamp's second is kept.
        val filtered = changes.filter { it.eventTimestamp.seconds < timestamp.seconds }

        if (filtered.isEmpty()) return
        changelogSynchronizerDao.deleteChanges(domain, filtered)
        getDomainDao(domain).deleteItems(filtered.map { it.toChangelogDataItem() })
    }

    suspend fun deleteDeviceSyncWindows(domainsToRemove: List<Domain>) {
        changelogSynchronizerDao.deleteDeviceSyncWindows(domainsToRemove)
    }

    suspend fun deleteItemLocally(domain: Domain, id: String) {
        val dao = getDomainDao(domain)
        // Returns without recording anything or emitting when the item has no stored metadata.
        val metadata = dao.loadMetadataById(domain, id) ?: return
        // Whole seconds only, so the event and modified timestamps carry zero nanos.
        val timestamp = Timestamp.newBuilder().setSeconds(DateTime.now().millis / 1000).build()
        val changeEvent = ChangeEvent.newBuilder()
            .setType(ChangeEventType.DELETE)
            .setMetadata(metadata.toBuilder().setModifiedTimestamp(timestamp).build())
            .setEventTimestamp(timestamp)
            .build()

        // The item is removed before the DELETE event is recorded, and the event is always
        // recorded as edge.
        dao.deleteItem(ChangelogDataItem(domain, id))
        val isTerminalDeleteEnabled =
            terminalDeleteStatusProvider.isTerminalDeleteEnabled(domain)
        changelogSynchronizerDao.insertChange(
            domain,
            changeEvent,
            isEdge = true,
            isTerminalDeleteEnabled
        )
        // Emitted after both the delete and the change record, so collectors see the item only
        // once it is gone.
        itemDeleted.emit(ChangelogDataItem(domain, id))
    }

    /**
     * Unlike addOrUpdateData, the result of insertChange is ignored here: the item is deleted and
     * emitted even when the change is not recorded.
     */
    suspend fun deleteItems(changes: List<ChangeEvent>, isEdge: Boolean = false) {
        changes.forEach { change ->
            val domain = Domain.fromId(change.metadata.domainId)
            val id = change.metadata.id
            val item = ChangelogDataItem(domain, id)
            // Uses the incoming change as given, without a new timestamp.
            getDomainDao(domain).deleteItem(item)
            val isTerminalDeleteEnabled =
                terminalDeleteStatusProvider.isTerminalDeleteEnabled(domain)
            changelogSynchronizerDao.insertChange(
                domain,
                change,
                isEdge,
                isTerminalDeleteEnabled
            )
            itemDeleted.emit(item)
        }
    }

    suspend fun getAllDomainIdsWithData(): List<Int> = changelogSynchronizerDao.getAllDomainIdsWithData()

    suspend fun getDeviceSyncWindows(): List<ChangelogDomainSyncParameters> =
        changelogSynchronizerDao.getDeviceSyncWindows()

    /**
     * Each invalid change is forwarded one at a time; an exception stops the rest.
     */
    suspend fun invalidateChanges(invalidChanges: List<InvalidChange>) {
        invalidChanges.forEach {
            changelogSynchronizerDao.invalidateChange(
                it.metadata,
                it.status
            )
        }
    }

    /**
     * Null eventType or syncWindow are passed straight to the dao, which decides what they match.
     */
    suspend fun loadChanges(
        eventType: Long?,
        syncWindow: SyncWindow?,
        domain: Domain,
        isEdge: Boolean = false
    ): ChangesWithMarker = changelogSynchronizerDao.loadChanges(eventType, syncWindow, domain, isEdge)

    /**
     * Changes whose dao returns null are skipped, so the result can be shorter than the input and
     * its positions need not match.
     */
    suspend fun loadData(changes: List<ChangeEvent>): List<DataContainer> {
        val dataContainers = mutableListOf<DataContainer>()
        changes.forEach {
            val domain = Domain.fromId(it.metadata.domainId)
            val dao = getDomainDao(domain)
            val dataContainer = dao.loadData(it)
            if (dataContainer != null) dataContainers.add(dataContainer)
        }
        return dataContainers
    }

    suspend fun loadDataMetadata(domain: Domain, ids: List<String>): List<DataMetadata> {
        // Ids without stored metadata are handled by the domain dao; no change-log entry is
        // consulted here.
        return getDomainDao(domain).loadMetadata(domain, ids)
    }

    suspend fun setSyncedToRemote(metadata: List<DataMetadata>) {
        // Marks the given metadata as synced in the change log only; domain data daos are not
        // touched.
        changelogSynchronizerDao.setSyncedToRemote(metadata)
    }
}
