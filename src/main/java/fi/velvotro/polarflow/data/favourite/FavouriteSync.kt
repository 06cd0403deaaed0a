/*
 * Keeps favourite training targets consistent across three copies: the remote service through
 * FavouriteApi, local storage through FavouriteDao, and the connected device through FavouriteDev.
 * syncAllFavourites runs the remote/local pass in a fixed order: it uploads mobile-created targets
 * (negative ids), optionally refreshes partner data, and pushes local deletes and newer local
 * edits. It then fetches remote targets that are missing or newer locally, and drops local ones
 * the remote no longer lists. syncDeviceFavourites wraps that pass with a device-list reconcile
 * against remote before it and a write to the device after it. The partner-data refresh is
 * throttled by a timestamp kept in SyncPreferences, and the SyncTask wrappers bridge the suspend
 * code with runBlocking.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.favourites.getLastModified
import fi.velvotro.polarflow.data.favourites.getLatestLastModified
import fi.velvotro.polarflow.data.favourites.toDeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReference
import fi.velvotro.polarflow.models.favourites.PlannedRoute
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import preferences.SyncPreferences
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

/**
 * Holds no mutable fields of its own; the only persisted value it writes directly is
 * lastPartnerDataSync in SyncPreferences, and everything else goes through the dao, api and dev
 * collaborators.
 */
class FavouriteSync(
    private val api: FavouriteApi,
    private val dao: FavouriteDao,
    private val dev: FavouriteDev,
    internal val deviceDao: DeviceDao,
    internal val currentDevice: CurrentDeviceProvider,
    private val user: CurrentUserProvider,
    private val syncPreferences: SyncPreferences,
    val statusProvider: FavouriteStatusProvider
) : FavouriteFeatureSync {
    /**
     * Attached to every Success result built in syncAllFavourites.
     */
    internal val syncFeatures = setOf(PolarFeatureType.FAVOURITE)

    /**
     * The getter builds a new task object on every access, so callers should not rely on getting
     * the same instance twice.
     */
    val refreshPartnerDataSyncTask: SyncTask
        get() = createRefreshPartnerDataSyncTask()

    /**
     * Read from preferences on each access, so a time written by setLastPartnerDataSyncTime is
     * seen by the next isPartnerDataSyncNeeded check.
     */
    private val lastPartnerDataSyncTime: DateTime
        get() = syncPreferences.lastPartnerDataSync

    /**
     * deviceUuid is ignored; the full sync task is the device-independent remote/local pass, which
     * also refreshes partner data.
     */
    override fun getDefaultFullSyncTask(deviceUuid: DeviceUuid) = createFavouriteSyncTask()

    fun createFavouriteSyncTask(): SyncTask = object : SyncTask() {
        override fun call(): SyncTaskResult {
            // Blocks the calling thread until the whole pass finishes; exceptions are not caught
            // here, unlike in the partner-data task.
            return runBlocking { syncAllFavourites() }
        }

        override fun getName() = "FavouriteSyncTask"
    }

    private fun createRefreshPartnerDataSyncTask() = object : SyncTask() {
        override fun call(): SyncTaskResult {
            return try {
                // When the remote side is unavailable the task returns Skipped without checking
                // the interval or touching the network.
                if (isRemoteAvailable) {
                    runBlocking {
                        if (isPartnerDataSyncNeeded()) {
                            // Order matters: the time is recorded only after refreshPartnerData
                            // returns, so a refresh that throws leaves the old time and is retried
                            // next run. syncAllFavourites then runs with false so the refresh is
                            // not repeated.
                            refreshPartnerData()
                            setLastPartnerDataSyncTime()
                            syncAllFavourites(false)
                        } else {
                            SyncTaskResult.Skipped
                        }
                    }
                } else {
                    SyncTaskResult.Skipped
                }
            } catch (e: Exception) {
                // Any exception from the refresh or from the following sync pass becomes Failed,
                // and the sync time may already have been recorded by then.
                Logger.warn(name, "Exception while refreshing partner data", e)
                SyncTaskResult.Failed
            }
        }

        override fun getName() = "RefreshPartnerDataSyncTask"
    }

    suspend fun refreshPartnerData() {
        Logger.info(TAG, "Refreshing partner routes")
        api.refreshPartnerData(user.getUserId())
    }

    /**
     * Each step reads state left by the one before it. Uploading mobile-created targets first
     * means they can appear in the remote list fetched next. Deletes run before edits so that
     * deleted ids are not uploaded again.
     */
    suspend fun syncAllFavourites(refreshPartnerData: Boolean = true): SyncTaskResult {
        val tag = "SyncAllFavourites"
        syncMobileCreatedFavourites(tag)

        if (refreshPartnerData) refreshPartnerData()

        // The returned list no longer contains ids deleted remotely in this pass, so the later
        // fetch and local-delete steps do not bring them back.
        val remoteRefs: List<FavouriteTrainingSessionTargetReference> = syncDeletedFavourites(getRemoteReferences(), tag)
        syncMobileEditedFavourites(remoteRefs, tag)

        // Read after deletes and edits, so rows removed by syncDeletedFavourites are already gone;
        // the list is not reread after fetching.
        val localRefs = getLocalReferences()
        val refsToFetchFromRemote = getReferencesToFetchFromRemote(remoteRefs, localRefs, tag)
        // Any local reference whose id is absent from the remote list is removed, except
        // mobile-created ones still holding a temporary id, which are kept for the next upload.
        val refreshNeededLocal: Boolean = deleteLocalReferencesNotPresentInRemote(remoteRefs, localRefs, tag)
        val refreshNeededRemote: Boolean = fetchFavouritesFromRemote(refsToFetchFromRemote, tag)
        // Listeners are notified once, after both the fetch and the local delete, with the full
        // favourite list from the dao.
        if (refreshNeededRemote || refreshNeededLocal) {
            loadFavourites()
            statusProvider.notifyFavouritesUpdated()
        }

        // Each date is the reference's modified time, or its created time when modified is null,
        // taken as a local date. For example, a remote list modified on three days gives a range
        // from the earliest day to the latest.
        val remoteModifiedDates = remoteRefs.map { DateTime(it.modified ?: it.created).toLocalDate() }.sorted()
        val localModifiedDates = localRefs.map { DateTime(it.modified ?: it.created).toLocalDate() }.sorted()

        // Success is returned only when both lists are non-empty. A first sync with an empty local
        // list returns Skipped even though remote targets were fetched, because localRefs was read
        // before the fetch.
        return if (remoteModifiedDates.isNotEmpty() && localModifiedDates.isNotEmpty())
            SyncTaskResult.Success(
                true,
                false,
                syncFeatures,
                remoteModifiedDates.first(),
                remoteModifiedDates.last()
            ).and(
                SyncTaskResult.Success(
                    true,
                    false,
                    syncFeatures,
                    localModifiedDates.first(),
                    localModifiedDates.last()
                )
            )
        else
            SyncTaskResult.Skipped
    }

    fun syncDeviceFavourites(refreshPartnerData: Boolean, deviceUuid: DeviceUuid, syncDevice: Boolean, fullSync: Boolean, deviceAppUpdateEnabled: Boolean): SyncTaskResult {
        // Partner data is refreshed only when both flags are true.
        val refreshPartnerDataForSync = deviceAppUpdateEnabled && refreshPartnerData
        return runBlocking {
            // The device list is reconciled with remote before the general pass, and the device is
            // written only after it, so the device receives the merged local state.
            if (fullSync) syncDeviceFavouritesWithRemote(deviceUuid)
            val result = syncAllFavourites(refreshPartnerDataForSync)
            if (syncDevice) syncDeviceFavouritesWithDevice(deviceUuid)
            result
        }
    }

    suspend fun syncDeviceFavouritesWithDevice(deviceUuid: DeviceUuid, syncInstructions: Boolean = false) {
        val tag = "SyncDeviceFavouritesDevice"
        val device = deviceDao.getDevice(deviceUuid)
        // A missing device or a maximum of 0 favourite targets skips the whole device sync,
        // including routes.
        if ((device?.features?.maxNumberOfFavouriteTrainingTargets ?: 0) == 0) {
            Logger.info(tag, "Device $deviceUuid does not support favourites, skipping device sync")
            return
        }
        Logger.info(tag, "Start device sync")
        if (device == null) return Logger.warn(TAG, "Syncing routes with a device that does not exist!")
        val deviceFavouriteList = dao.getDeviceFavouriteList(deviceUuid)
        val localFavourites = deviceFavouriteList.favouriteIds
        val deviceFavourites = dev.readFavouriteTargets().favouriteIds
        var listsModified = false

        // Compares the two id lists as whole lists; any difference in length, order or content
        // triggers the folder-by-folder reconcile below.
        if (localFavourites == deviceFavourites) {
            Logger.info(tag, "Local and device favourites are in sync!")
        } else {
            // Removes surplus device folders from the highest index down. For example, with 5 on
            // the device and 3 locally, folders 4 and 3 are deleted. Routes are marked for rewrite
            // if any deleted folder held a route-type target.
            for (i in deviceFavourites.size downTo localFavourites.size + 1) {
                if (!listsModified && dev.isRouteTypeFavouriteTarget(i - 1)) listsModified = true
                dev.deleteFavouriteTargetFolder(i - 1)
                Logger.info(tag, "Deleted favourite folder ${i - 1}")
            }

            // A folder whose id already matches at the same index is rewritten only when the local
            // modified time is newer; empty timestamps parse as 0. Any other position is
            // overwritten with the local entry.
            localFavourites.forEachIndexed { index, localCopy ->
                if (deviceFavourites.size > index && deviceFavourites[index].id == localCopy.id) {
                    deviceFavourites.find { it.id == localCopy.id }?.let {
                        if (it.modified.parseMillis() < localCopy.modified.parseMillis()) {
                            if (writeFavouriteToDevice(tag, localCopy.id, index) && !listsModified) listsModified = true
                        }
                    }
                } else {
                    if (writeFavouriteToDevice(tag, localCopy.id, index) && !listsModified) listsModified = true
                }
            }
        }

        // Favourite folders are done at this point; devices with none of the route features stop
        // here.
        if (!device.features.supportsPlannedRoutes() &&
            !device.features.supportsKomoot() &&
            !device.features.supportsStravaCyclingSegments() &&
            !device.features.supportsStravaRunningSegments()) {
            return Logger.debug(TAG, "Device $deviceUuid does not support routes")
        }

        // When no route-type folder changed and the counts agree, only routes flagged
        // updateToDevice are rewritten. Otherwise every route is deleted from the device and all
        // are written again.
        if (!listsModified && dev.getPlannedRouteCount() == dao.getRouteTypeTargetsCount(deviceUuid)) {
            Logger.info(tag, "Routes not changed during sync and route count is correct with device, checking wether there is updateToDevice flag in any of the routes")
            writeRouteAndInstructions(device, syncInstructions, tag) { it.updateToDevice }
            return
        }

        dev.deletePlannedRoutes()
        Logger.info(tag, "All routes deleted from device!")

        writeRouteAndInstructions(device, syncInstructions, tag)
    }

    /**
     * Counters advance for every route, including filtered-out or unwritten ones, so each route
     * keeps its list position as its device index. On a device without legacy routes, the list
     * [plain, segment, plain] maps to index 0, segment index 0 and index 1.
     */
    private suspend fun writeRouteAndInstructions(device: UserDevice, syncInstructions: Boolean, tag: String, filterCondition: (PlannedRoute) -> Boolean = { true }) {
        val deviceUuid = device.uuid
        val plannedRoutes = dao.getPlannedRoutes(deviceUuid)

        var index = 0
        var stravaRouteIndex = 0

        for (plannedRoute in plannedRoutes) {
            if (!filterCondition(plannedRoute)) {
                if (device.features.supportsLegacyRoutes() || plannedRoute.isStravaSegment == false) {
                    index += 1
                } else stravaRouteIndex++
                continue
            }
            val supportsLegacyRoutes = device.features.supportsLegacyRoutes()
            // On legacy devices a null legacy proto is logged and nothing is written, but the
            // counters still advance below.
            val protoBytes: ByteArray? = if (supportsLegacyRoutes) {
                if (plannedRoute.legacyProtoBytes == null) {
                    Logger.error("FavouriteSync", "EMPTY LEGACY PROTO FOR ROUTE: ${plannedRoute.routeEcosystemId} DEVICE: ${device.uuid.deviceId}")
                }
                plannedRoute.legacyProtoBytes
            } else {
                plannedRoute.routeProtoBytes
            }

            if (protoBytes != null) {
                val isStravaSegment = plannedRoute.isStravaSegment
                // Strava segments have their own index sequence on devices without legacy route support
                val indexToUse = if (!supportsLegacyRoutes && isStravaSegment) stravaRouteIndex else index

                // Routes whose write returns false are not marked as updated, so they can be
                // written again on a later sync.
                if (dev.writePlannedRoute(protoBytes, indexToUse, supportsLegacyRoutes, isStravaSegment)) {
                    // Instructions are written only for legacy devices when requested, at the same
                    // index as the route they belong to.
                    if (supportsLegacyRoutes && syncInstructions) {
                        val instructions = dao.getPlannedRouteInstructions(deviceUuid).find { it.routeEcosystemId.id == plannedRoute.routeEcosystemId.id }
                        instructions?.let {
                            val instructionsResult = dev.writeInstructions(it.protoBytes, index)
                            if (instructionsResult) Logger.info(tag, "route instructions wrote to device")
                            else Logger.warn(tag, "Failed to write instructions to device with id: ${it.routeEcosystemId}")
                        }
                    }
                    dao.markUpdatedToDevice(plannedRoute.routeEcosystemId)
                }
            }

            if (supportsLegacyRoutes || plannedRoute.isStravaSegment == false) {
                index += 1
            } else stravaRouteIndex++
        }
    }

    /**
     * The whole list goes in one direction: whichever side has the later latest-modified time
     * overwrites the other, and equal times change nothing. Empty timestamps parse as 0.
     */
    suspend fun syncDeviceFavouritesWithRemote(deviceUuid: DeviceUuid) {
        val tag = "SyncDeviceFavouritesRemote"
        val remoteList = api.getFavouritesListForDevice(user.getUserId(), deviceUuid.deviceId, false)

        val deviceFavouriteList = dao.getDeviceFavouriteList(deviceUuid)
        val latestModifiedFromRemoteList = remoteList.getLatestLastModified()
        val latestModifiedFromLocalList = deviceFavouriteList.getLatestLastModified()
        Logger.debug(TAG, "latestModifiedFromRemoteList: $latestModifiedFromRemoteList")
        Logger.debug(TAG, "latestModifiedFromLocalList: $latestModifiedFromLocalList")

        if (latestModifiedFromRemoteList.parseMillis() > latestModifiedFromLocalList.parseMillis()) {
            dao.saveDeviceFavourites(deviceUuid, remoteList.toDeviceFavouriteTrainingSessionTargets())
            Logger.info(tag, "Saved device favourites from remote to local")
        } else if (latestModifiedFromLocalList.parseMillis() > latestModifiedFromRemoteList.parseMillis()) {
            api.postFavouritesListForDevice(user.getUserId(), deviceUuid.deviceId, deviceFavouriteList)
            Logger.info(tag, "Saved device favourites from local to remote")
        } else Logger.info(tag, "Device favourites already up to date with remote")
    }

    /**
     * Returns false when the local save fails or the remote rejects the proto with 400, in which
     * case the favourite has already been deleted locally. Any other error still returns true,
     * because the local edit is saved and syncMobileEditedFavourites can upload it on a later
     * pass.
     */
    suspend fun saveEditedFavouriteTarget(ecosystemId: Long, protoData: ByteArray): Boolean {
        val success = dao.saveEditedFavouriteTarget(ecosystemId, protoData)
        if (!success) return false

        return try {
            syncMobileEditedFavouriteTarget(ecosystemId, protoData)
            true
        } catch (e: IllegalArgumentException) {
            Logger.warn(TAG, "Error when syncing mobile edited favourite, invalid proto.", e)
            false
        } catch (e: Exception) {
            Logger.warn(TAG, "Network error when syncing mobile edited favourite.", e)
            true
        }
    }

    /**
     * Negative ids mark targets created on the mobile that have not been uploaded yet. Each
     * upload's result is ignored, so a failed upload simply leaves the reference in place for the
     * next pass.
     */
    suspend fun syncMobileCreatedFavourites(tag: String) {
        getLocalReferences()
            .filter { it.id < 0 }
            .forEach { reference ->
                syncMobileCreatedTarget(reference.id, dao.getFavouriteProtoData(reference.id).bytes, tag)
            }
    }

    /**
     * Only non-deleted, editable local references whose last-modified time is strictly newer than
     * their remote counterpart are uploaded. Each failure is logged and the loop continues,
     * including after a 400 has already deleted the favourite locally.
     */
    suspend fun syncMobileEditedFavourites(remoteRefs: List<FavouriteTrainingSessionTargetReference>, tag: String) {
        val editableLocalRefs = getLocalReferences()
            .filter { !it.deleted }
            .filter { dao.isEditableFavourite(it.id) }

        remoteRefs.forEach { remoteRef ->
            val editableLocalRef = editableLocalRefs.find { it.id == remoteRef.id }
            if (editableLocalRef != null && editableLocalRef.getLastModified() > remoteRef.getLastModified()) {
                try {
                    syncMobileEditedFavouriteTarget(editableLocalRef.id, dao.getFavouriteProtoData(editableLocalRef.id).bytes)
                } catch (e: Exception) {
                    Logger.warn(tag, "Error when syncing mobile edited favourite.", e)
                }
            }
        }
    }

    /**
     * abs makes a stored time in the future count as elapsed distance too. For example, a sync 30
     * hours ago gives 1800 minutes.
     */
    private fun getTimeSinceLastPartnerDataSyncMinutes(): Long {
        return TimeUnit.MILLISECONDS.toMinutes(
            abs(DateTime.now().millis - lastPartnerDataSyncTime.millis)
        )
    }

    internal fun isPartnerDataSyncNeeded(intervalMinutes: Long = DEFAULT_PARTNER_DATA_SYNC_INTERVAL_MINUTES): Boolean {
        // A negative interval is clamped to 0, which makes every check true. With the default
        // 1440, the 1800-minute example above means a sync is needed.
        return getTimeSinceLastPartnerDataSyncMinutes() >= max(intervalMinutes, 0L)
    }

    private suspend fun syncMobileCreatedTarget(id: Long, data: ByteArray, tag: String = TAG): Boolean {
        return try {
            // The stored bytes are parsed as a PbTrainingSessionTarget; a parse failure is caught
            // below and returns false.
            val response = api.createFavouriteTrainingSessionTarget(user.getUserId(), TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(data))
            if (response.isSuccessful) {
                response.headers()["Location"]?.let { locationHeader ->
                    val ecosystemId = locationHeader.substring(locationHeader.lastIndexOf("/") + 1).toLong()
                    // The identifier proto fetched from remote is stored against the temporary id.
                    dao.setFavouriteIdProto(
                        id,
                        api.getFavouriteId(user.getUserId(), ecosystemId).toByteArray()
                    )
                    Logger.info(tag, "Mobile created target synced with remote, temporaryId $id ecosystemId $ecosystemId")

                    return true

                } ?: return false
            } else {
                Logger.warn(tag, "Error when syncing mobile created target, temporaryId: $id. Reason $response")
                false
            }
        } catch (e: Exception) {
            Logger.warn(tag, "Error when syncing mobile created target, temporaryId: $id", e)
            false
        }
    }

    private suspend fun syncMobileEditedFavouriteTarget(ecosystemId: Long, editedUserContent: ByteArray) {
        val response = api.editFavouriteTrainingSessionTarget(user.getUserId(), ecosystemId, TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(editedUserContent))

        // Only status 400 is handled. The local favourite is deleted before throwing, so callers
        // see the exception after the deletion has already happened.
        if (response.code() == 400) {
            Logger.warn(
                TAG,
                "Error 400 when syncing mobile edited favourite target! Deleting favourite with ecosystemId $ecosystemId from mobile!"
            )
            dao.deleteFavourite(ecosystemId)
            throw IllegalArgumentException("Invalid proto when syncing mobile edited proto with ecosystemId $ecosystemId")
        }
    }

    private suspend fun getRemoteReferences(): List<FavouriteTrainingSessionTargetReference> {
        // Requests the list with Int.MAX_VALUE as the second argument and returns only its
        // references.
        return api.getFavouritesList(user.getUserId(), Int.MAX_VALUE, false).references
    }

    private suspend fun getLocalReferences(): List<FavouriteTrainingSessionTargetReference> {
        return dao.getLocalReferences()
    }

    private suspend fun syncDeletedFavourites(remoteRefs: List<FavouriteTrainingSessionTargetReference>, tag: String): List<FavouriteTrainingSessionTargetReference> {
        // A copy is edited so that the membership check below still uses the original remote list.
        val remoteRefsList = remoteRefs.toMutableList()
        getLocalReferences().filter { it.deleted }.forEach { localRef ->
            try {
                // The remote delete is skipped when remote no longer has the id. The local row is
                // still removed. If the remote delete throws or fails, the local row is kept for
                // retry.
                if (remoteRefs.any { it.id == localRef.id }) {
                    val response = api.deleteFavouriteTrainingSessionTarget(user.getUserId(), localRef.id)
                    // A 404 is treated as already deleted. Any other failed status skips the local
                    // delete, so the row is retried next pass.
                    if (!response.isSuccessful && response.code() != 404) return@forEach
                    remoteRefsList.removeAll { it.id == localRef.id }
                }
                dao.deleteFavourite(localRef.id)
            } catch (e: Exception) {
                Logger.warn(tag, "Error when deleting favourite target from remote!", e)
            }
        }
        return remoteRefsList.toList()
    }

    private suspend fun loadFavourites() {
        // Pushes the dao's full favourite list to listeners, not just the changed entries.
        statusProvider.notifyAllFavouritesUpdated(dao.getFavourites())
    }

    /**
     * Empty strings map to 0 so a missing timestamp compares as the oldest value.
     */
    private fun String.parseMillis(): Long = if (this.isEmpty()) 0L else FormatUtils.parseIsoTime(this)

    internal fun setLastPartnerDataSyncTime() {
        syncPreferences.lastPartnerDataSync = DateTime.now()
    }

    companion object {
        /**
         * 1440 minutes is 24 hours between partner-data refreshes.
         */
        const val DEFAULT_PARTNER_DATA_SYNC_INTERVAL_MINUTES = 1440L
        private const val TAG = "FavouriteSync"
    }

    private suspend fun fetchFavouritesFromRemote(refsToFetchFromRemote: List<FavouriteTrainingSessionTargetReference>, tag: String): Boolean {
        var refreshNeeded = false
        refsToFetchFromRemote.forEach { ref ->
            try {
                // The identifier and the target are both fetched before saving, so a failure in
                // either leaves nothing new saved. The catch then deletes any existing local copy.
                dao.saveFavourite(
                    ref,
                    api.getFavouriteId(user.getUserId(), ref.id).toByteArray(),
                    api.getFavouriteTrainingSessionTarget(user.getUserId(), ref.id).toByteArray()
                )
                Logger.info(tag, "Save favourite to database, : ${user.getUserId()} reference.id: ${ref.id}")
            } catch (e: Exception) {
                Logger.warn(tag, "Error when fetching favourite from remote with id: ${ref.id} Deleting possible corrupted data from database.", e)
                dao.deleteFavourite(ref.id)
            }
            // Set for every attempted reference, including failed ones, because a failure also
            // changes local data by deleting the favourite.
            refreshNeeded = true
        }
        return refreshNeeded
    }

    private fun getReferencesToFetchFromRemote(
        remoteRefs: List<FavouriteTrainingSessionTargetReference>,
        localRefs: List<FavouriteTrainingSessionTargetReference>,
        tag: String
    ): List<FavouriteTrainingSessionTargetReference> {
        Logger.info(tag, "remoteRefs: $remoteRefs")
        Logger.info(tag, "localRefs: $localRefs")
        val remoteRefsToFetch = mutableListOf<FavouriteTrainingSessionTargetReference>()
        // A remote reference is fetched when it has no local counterpart or when the local copy's
        // last-modified time is strictly older; equal times are left alone.
        remoteRefs.forEach { remoteRef ->
            localRefs.find { it.id == remoteRef.id }?.let { localRef ->
                if (localRef.getLastModified() < remoteRef.getLastModified()) remoteRefsToFetch.add(remoteRef)
            } ?: // Local reference doesn't exist, fetch
            remoteRefsToFetch.add(remoteRef)
        }
        Logger.info(tag, "Refs to fetch from remote: $remoteRefsToFetch")
        return remoteRefsToFetch
    }

    private suspend fun deleteLocalReferencesNotPresentInRemote(
        remoteRefs: List<FavouriteTrainingSessionTargetReference>,
        localRefs: List<FavouriteTrainingSessionTargetReference>,
        tag: String
    ): Boolean {
        var refreshNeeded = false
        localRefs.forEach { localRef -> // Remove target still existing in local, but not in remote
            if (localRef.id > 0L && remoteRefs.map { it.id }.contains(localRef.id).not()) {
                dao.deleteFavourite(localRef.id)
                refreshNeeded = true
                Logger.info(tag, "Delete favourite from local, : ${user.getUserId()} localRef.id: ${localRef.id}")
            }
        }

        return refreshNeeded
    }

    /**
     * Returns whether the written target is route-type, so callers know the device's route list
     * may no longer match and routes must be rewritten.
     */
    private suspend fun writeFavouriteToDevice(tag: String, ecosystemId: Long, index: Int): Boolean {
        val protoFavourite = dao.getFavouriteProtoData(ecosystemId)
        val protoIdFavourite = dao.getFavouriteIdentifier(ecosystemId)
        dev.writeFavouriteTarget(protoFavourite.bytes, protoIdFavourite, index)
        Logger.info(tag, "Wrote favourite to folder: $index with ecosystemId: $ecosystemId")
        return protoFavourite.isRouteTypeTarget
    }
}
