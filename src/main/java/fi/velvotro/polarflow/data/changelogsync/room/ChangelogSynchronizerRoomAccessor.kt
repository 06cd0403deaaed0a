/*
 * Stores and queries the current user's changelog sync data through a Room DAO. Each change is
 * kept as a serialized ChangeEvent along with a per-domain marker, a remote-sync timestamp and a
 * validation status. Every query is scoped by user.userId, and most per-item lookups load a
 * domain's rows and parse each ChangeEvent so metadata can be matched in memory. insertChange
 * assigns increasing markers that loadChanges later hands back as a resume point, and
 * setSyncedToRemote, invalidateChange and canBeMarkedAsSyncedToDevice read or update the sync and
 * validation fields. Device sync windows are stored as day offsets from today and turned back into
 * dates on read.
 */
package fi.velvotro.polarflow.data.changelogsync.room

import com.velvotro.sync.transport_messages.SyncTransportProto.AddOrUpdateItem
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncWindow
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerChangeRoomEntity
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
import fi.velvotro.polarflow.core.database.domains.changelogsync.DeviceChangelogSyncWindowRoomEntity
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDao
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.isSameAs
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.ChangesWithMarker
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import kotlin.math.max
import kotlin.math.min
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Implements ChangelogSynchronizerDao on top of ChangelogSynchronizerRoomDao, resolving the user
 * id from CurrentUserProvider on every call rather than caching it.
 */
internal class ChangelogSynchronizerRoomAccessor(
    private val dao: ChangelogSynchronizerRoomDao,
    private val user: CurrentUserProvider
) : ChangelogSynchronizerDao {
    override suspend fun getAllDomainIdsWithData(): List<Int> {
        return dao.getUniqueDomains(user.userId)
    }

    /**
     * Returns the parsed changes of one domain together with the marker of the last loaded row,
     * optionally limited to a sync window and to rows already synced to remote.
     */
    override suspend fun loadChanges(
        marker: Long?,
        window: SyncWindow?,
        domain: Domain,
        skipUnsynced: Boolean
    ): ChangesWithMarker {
        val userId = user.userId
        // The filter binds only to the fallback query, because a call chain binds tighter than the
        // elvis operator, so rows loaded by marker are never filtered by skipUnsynced; -1 in
        // syncedToRemoteMillis is the unsynced value that insertChange writes.
        val changes = marker?.let {
            dao.getChangesByDomainAndMarker(
                userId, domain.domainId, marker
            )
        } ?: dao.getAllValidChangesByDomain(userId, domain.domainId)
            .filter { !skipUnsynced || it.syncedToRemoteMillis != -1L }

        // Marker of the last loaded change is returned together with the changes
        val highestPossibleMarker = changes.lastOrNull()?.marker?.toString()

        // Window filtering happens after the marker was taken, so the returned marker also moves
        // past changes the window drops.
        val changeEvents = changes
            .map { ChangeEvent.parseFrom(it.changeEvent) }
            .let {
                if (window != null) {
                    it.filter { changeEvent ->
                        val startTimestamp = changeEvent.metadata.startTimestamp.seconds
                        // A zero start timestamp always passes; otherwise the start is inclusive
                        // and the end exclusive, e.g. with a window of 100..200 seconds, 150
                        // passes but 200 does not.
                        startTimestamp == 0L
                            || (startTimestamp >= window.startTime.seconds && startTimestamp < window.endTime.seconds)
                    }
                } else {
                    it
                }
            }

        return ChangesWithMarker(changeEvents, highestPossibleMarker)
    }

    /**
     * All entities updated in one call share a single timestamp, and metadata with no stored match
     * is skipped silently.
     */
    override suspend fun setSyncedToRemote(metaData: List<DataMetadata>) {
        val timestamp = Clock.currentTimeMillis()
        metaData.forEach {
            getChangelogSynchronizerChangeRoomEntity(it)?.apply {
                dao.updateChangelogSynchronizerChangeRoomEntity(
                    copy(syncedToRemoteMillis = timestamp)
                )
            }
        }
    }

    /**
     * Stores the mapped status on the first matching entity; a SUCCESS status stores
     * VALIDATION_STATUS_VALID even though the log says invalid.
     */
    override suspend fun invalidateChange(data: DataMetadata, status: AddOrUpdateItem.Status) {
        getChangelogSynchronizerChangeRoomEntity(data)?.run {
            val validationStatus = mapValidationStatus(status)
            Logger.warn(
                TAG,
                "Set data ${this} as invalid with validationStatus: $validationStatus"
            )
            dao.updateChangelogSynchronizerChangeRoomEntity(
                copy(validationStatus = validationStatus)
            )
        }
    }

    /**
     * Returns true only when a new row was written; duplicates, outdated events and, under
     * onlyAdd, events for already deleted data are rejected with false.
     */
    override suspend fun insertChange(
        domain: Domain,
        changeEvent: ChangeEvent,
        setUnsyncedToRemote: Boolean,
        onlyAdd: Boolean
    ): Boolean {
        val userId = user.userId
        // Sorting newest first makes each later find return the most recent stored event for an
        // id.
        val allChangesForDomain = dao
            .getAllValidChangesByDomain(user.userId, domain.domainId)
            .map { ChangeEvent.parseFrom(it.changeEvent) }
            .sortedByDescending { it.eventTimestamp.seconds }

        // Under onlyAdd, any stored DELETE for the same id blocks the insert, and the warning is
        // only logged when the new event is not itself a DELETE.
        if (onlyAdd) {
            allChangesForDomain.find {
                it.metadata.id == changeEvent.metadata.id
                    && it.type == ChangeEventType.DELETE
            }?.let {
                if (changeEvent.type != ChangeEventType.DELETE) {
                    Logger.warn(
                        TAG,
                        "Tried to add or update data that is already deleted! " +
                            "New ChangeEvent: $changeEvent existing ChangeEvent: $it"
                    )
                }
                return false
            }
        }
        // Check whether the change already exists & validate that the new timestamp is newer
        allChangesForDomain.find { it.metadata.id == changeEvent.metadata.id }?.also {
            Logger.debug(
                TAG,
                "insertChange change id: ${it.metadata.id} already exists for domain: $domain"
            )
            // An event no newer than the latest stored one is rejected unless it is a DELETE under
            // onlyAdd, e.g. a stored event at 500 s rejects an update at 500 s but still accepts
            // an onlyAdd DELETE at 400 s.
            if (changeEvent.eventTimestamp.seconds <= it.eventTimestamp.seconds) {
                if (!onlyAdd || changeEvent.type != ChangeEventType.DELETE) {
                    Logger.info(
                        TAG,
                        "Tried to add or update outdated data! " +
                            "New ChangeEvent: $changeEvent existing ChangeEvent: $it type: ${it.type}"
                    )
                    return false
                }
            }
        }
        Logger.debug(
            TAG,
            "insertChange inserted change metadata id: ${changeEvent.metadata.id} for domain: $domain type: ${changeEvent.type}"
        )
        val highestUsedMarker = dao.getHighestMarkerByDomain(
            userId, domain.domainId
        )
        // Markers grow by one per domain and start at 0 when the domain is empty, e.g. a highest
        // marker of 7 gives 8.
        val newMarker = highestUsedMarker?.let {
            it + 1L
        } ?: 0L

        ChangelogSynchronizerChangeRoomEntity(
            userId = userId,
            marker = newMarker,
            domainId = domain.domainId,
            metadataId = changeEvent.metadata.id,
            changeEvent = changeEvent.toByteArray()
        ).apply {
            dao.insertChange(this)
        }

        // The entity is looked up again by metadata and its sync time set to -1, which the
        // skipUnsynced filter in loadChanges treats as not synced.
        if (setUnsyncedToRemote) {
            getChangelogSynchronizerChangeRoomEntity(changeEvent.metadata)?.apply {
                dao.updateChangelogSynchronizerChangeRoomEntity(
                    copy(
                        syncedToRemoteMillis = -1
                    )
                )
            }
        }
        return true
    }

    override suspend fun deleteChanges(domain: Domain, dataMetadata: List<ChangeEvent>) {
        // Matches against every stored row of the domain, not just valid ones, by comparing parsed
        // metadata with that of each given event.
        val chunksToDelete = dao.getAllChangesByDomain(user.userId, domain.domainId).filter { change ->
            dataMetadata.any { it.metadata.isSameAs(ChangeEvent.parseFrom(change.changeEvent).metadata) }
        }
        chunksToDelete.also {
            // Returning early on no matches skips the DAO delete call entirely.
            if (it.isEmpty()) return
        }.map {
            Logger.info(TAG, "Deleting change from database: $it")
            it.id
        }.apply {
            dao.deleteChanges(this)
        }
    }

    /**
     * Offsets are added to the current date at read time, so a window stored as -7..1 always spans
     * from a week ago to tomorrow, relative to the day it is read.
     */
    override suspend fun getDeviceSyncWindows(): List<ChangelogDomainSyncParameters> {
        val currentDateAsDate = LocalDate.now()

        return dao.getDeviceChangelogSyncWindows(user.userId).map {
            ChangelogDomainSyncParameters(
                domainId = it.domainId,
                fromDate = currentDateAsDate.plusDays(it.startDayFromCurrentDayInDays),
                toDate = currentDateAsDate.plusDays(it.endDayFromCurrentDayInDays)
            )
        }
    }

    override suspend fun addDeviceSyncWindows(domains: List<ChangelogDomainSyncParameters>) {
        domains.forEach { parameters ->
            val today = LocalDate.now()
            val current = dao.getDeviceChangelogSyncWindow(user.userId, parameters.domainId)

            // An existing window is only widened, never narrowed, e.g. a stored -7..0 merged with
            // dates from 3 days ago to 2 days ahead becomes -7..2.
            val (start, end) = current?.let {
                val startDiff = Days.daysBetween(today, parameters.fromDate).days
                val endDiff = Days.daysBetween(today, parameters.toDate).days

                min(startDiff, it.startDayFromCurrentDayInDays) to
                        max(endDiff, it.endDayFromCurrentDayInDays)
            } ?: run {
                Days.daysBetween(today, parameters.fromDate).days to
                        Days.daysBetween(today, parameters.toDate).days
            }

            // A window covering only today is stored with 1 as its end day
            val (startDays, endDays) = start to
                    if (start == 0 && end == 0) 1 else end

            DeviceChangelogSyncWindowRoomEntity(
                userId = user.userId,
                domainId = parameters.domainId,
                startDayFromCurrentDayInDays = startDays,
                endDayFromCurrentDayInDays = endDays
            ).apply {
                dao.insertDeviceChangelogSyncWindowRoomEntity(this)
            }
            Logger.debug(
                TAG,
                "Added device changelog sync window for domain: ${parameters.domainId} " +
                    "start day from today: $startDays days, end day from today: $end days"
            )
        }
    }

    override suspend fun deleteDeviceSyncWindows(domains: List<Domain>) {
        domains.forEach {
            dao.deleteDeviceChangelogSyncWindow(user.userId, it.domainId)
            Logger.debug(
                TAG,
                "Deleted device changelog sync window from domain: ${it.domainId}"
            )
        }
    }

    /**
     * Returns false when no stored row has this data id; otherwise it returns true as soon as one
     * row shows the remote side already has the data or ends the search.
     */
    override suspend fun canBeMarkedAsSyncedToDevice(data: DataMetadata): Boolean = dao
        .getAllChangesByDomain(user.userId, data.domainId)
        .filter { it.metadataId == data.id }
        .also { if (it.isEmpty()) return false }
        .any {
            val changeEvent = ChangeEvent.parseFrom(it.changeEvent)

            val eventTimeSeconds = changeEvent.metadata.modifiedTimestamp.seconds
            val dataTimeSeconds = data.modifiedTimestamp.seconds

            // Requires the stored modification time to be at least the given one and a sync time
            // above zero, so both -1 and 0 count as not synced.
            val deviceAlreadyHasData = (eventTimeSeconds >= dataTimeSeconds)
                && (it.syncedToRemoteMillis > 0)

            // Because && binds tighter than ||, any DELETE row ends the search on its own, while a
            // non-valid status counts only when the metadata matches.
            val stopSearch = changeEvent.metadata.isSameAs(
                data
            ) && (it.validationStatus != VALIDATION_STATUS_VALID)
                || (changeEvent.type == ChangeEventType.DELETE)

            deviceAlreadyHasData || stopSearch
        }

    /**
     * Returns the first row in the DAO's order whose parsed metadata matches, considering invalid
     * rows as well, or null when none does.
     */
    private suspend fun getChangelogSynchronizerChangeRoomEntity(dataMetadata: DataMetadata): ChangelogSynchronizerChangeRoomEntity? {
        val list = dao.getAllChangesByDomain(user.userId, dataMetadata.domainId)
        return list.find {
            ChangeEvent.parseFrom(it.changeEvent).metadata.isSameAs(dataMetadata)
        }
    }

    /**
     * Statuses other than the three named ones all map to VALIDATION_STATUS_INVALID_OTHER.
     */
    private fun mapValidationStatus(status: AddOrUpdateItem.Status): Int = when (status) {
        AddOrUpdateItem.Status.SUCCESS -> VALIDATION_STATUS_VALID
        AddOrUpdateItem.Status.VALIDATION_ERROR -> VALIDATION_STATUS_INVALID_VALIDATION_ERROR
        AddOrUpdateItem.Status.OUTDATED_DATA -> VALIDATION_STATUS_INVALID_OUTDATED
        else -> VALIDATION_STATUS_INVALID_OTHER
    }
}

private const val TAG = "ChangelogSynchronizerRoomAccessor"

/**
 * These integers are what the validationStatus column holds; only VALIDATION_STATUS_VALID is
 * compared directly elsewhere in this class.
 */
private const val VALIDATION_STATUS_VALID = 0
private const val VALIDATION_STATUS_INVALID_VALIDATION_ERROR = 1
private const val VALIDATION_STATUS_INVALID_OUTDATED = 2
private const val VALIDATION_STATUS_INVALID_OTHER = 3
