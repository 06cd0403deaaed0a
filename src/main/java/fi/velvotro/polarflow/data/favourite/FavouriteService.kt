/*
 * Keeps a user's favourite training targets and planned routes in step across three stores: the
 * local database behind dao, the remote service behind api, and a connected device behind dev.
 * syncAllFavourites runs a fixed sequence of private steps that upload new entries, push deletions
 * and edits, and then pull or drop entries by comparing id and lastModified in the two reference
 * lists. syncDeviceFavouritesWithDevice treats the locally cached device list as the wanted state
 * and rewrites device folders to match, also deciding whether planned routes must be rewritten.
 * After any change, allFavourites is reloaded and favouritesUpdated fires on the main thread for
 * observers.
 */
package fi.velvotro.polarflow.data.favourite

import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetService
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.EventNotifier
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.TimeUtils
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteProtoData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import fi.velvotro.polarflow.data.favourites.FavouriteApi

class FavouriteService(private val api: FavouriteApi, private val dao: FavouriteDao, private val dev: FavouriteDev, private val user: UserInfo) : BaseService() {

    companion object {
        private const val TAG = "FavouriteService"
    }

    /**
     * Observable list of all favourites; only loadFavourites assigns it, and always on
     * Dispatchers.Main, because LiveData.setValue must run on the main thread.
     */
    var allFavourites: MutableLiveData<List<FavouriteTargetData>> = MutableLiveData()
        private set

    /**
     * Fired on the main thread after a favourite is created, deleted or synced, so listeners can
     * refresh without reading allFavourites.
     */
    var favouritesUpdated: EventNotifier<Any> = EventNotifier()
        private set

    suspend fun loadFavourites() = withContext(Dispatchers.Main) {
        allFavourites.value = dao.getFavourites()
    }

    suspend fun hasFavourites() = dao.hasFavourites()

    suspend fun hasRegularFavourites() = dao.hasRegularFavourites()

    suspend fun syncExternalServices() {
        dao.syncExternalServices()
    }

    suspend fun getMaximumFavouritesCount(routeTypeTarget: String): Int {
        return dao.getMaximumFavouritesCount(routeTypeTarget)
    }

    /**
     * Ids at or below zero are temporary ids the server never saw, so they are only removed
     * locally. Server-known ids are first flagged as locally deleted; the local row is dropped
     * only when the server confirms or answers 404 (already gone). On any other status, or on an
     * exception, the flagged row stays in the database.
     */
    suspend fun deleteFavourite(ecosystemId: Long) {
        try {
            if (ecosystemId <= 0L) {
                deleteFavouriteLocally(ecosystemId)
            } else {
                dao.setFavouriteLocallyDeleted(ecosystemId)
                val response = api.deleteFavouriteTrainingSessionTarget(user.userId, ecosystemId)
                if (response.isSuccessful || response.code() == 404) {
                    deleteFavouriteLocally(ecosystemId)
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "Error when deleting favourite target from remote!", e)
        }
    }

    private suspend fun deleteFavouriteLocally(ecosystemId: Long) {
        dao.deleteFavourite(ecosystemId)
        Logger.d(TAG, "Favourite deleted locally $ecosystemId")
        withContext(Dispatchers.Main) {
            favouritesUpdated.call()
        }
    }

    suspend fun getFavouriteProtoData(ecosystemId: Long): FavouriteProtoData? = dao.getFavouriteProtoData(ecosystemId)

    suspend fun tstCanBeFavourite(protoData: ByteArray) = try {
        dao.tstCanBeFavourite(protoData)
    } catch (e: Exception) {
        Logger.d(TAG, "Error when checking if tst can be favourite", e)
        false
    }

    suspend fun getFavouriteTargetData(protoData: ByteArray): FavouriteTargetData? = dao.getFavouriteTargetData(protoData)

    suspend fun getFavouriteTargetData(ecosystemId: Long) = dao.getFavouriteTargetData(ecosystemId)

    /**
     * The annotation only declares the exception for Java callers. An upload failure inside
     * syncMobileCreatedTarget returns false and is ignored here, so the favourite keeps its
     * temporary id until syncMobileCreatedFavourites uploads it in a later sync.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun createFavouriteFromTst(protoData: ByteArray) {
        val targetEcosystemId = dao.createFavouriteFromTst(protoData)
        syncMobileCreatedTarget(targetEcosystemId, protoData)
        withContext(Dispatchers.Main) { favouritesUpdated.call() }
        loadFavourites()
    }

    suspend fun favouriteFromTstExists(protoData: ByteArray) = dao.favouriteFromTstExists(protoData)

    /**
     * Returns false if the local save fails, or if the server rejects the proto with 400, in which
     * case the favourite has already been deleted locally. Other upload errors still return true:
     * the edit stays local and is sent later by syncMobileEditedFavourites once its local
     * lastModified is newer than the remote one.
     */
    suspend fun saveEditedFavouriteTarget(favourite: Long, proto: ByteArray) = dao.saveEditedFavouriteTarget(favourite, proto).let { success ->
        if (success) {
            try {
                syncMobileEditedFavouriteTarget(favourite, proto)
                success
            } catch (e: IllegalArgumentException) {
                Logger.d(TAG, "Error when syncing mobile edited favourite, invalid proto.", e)
                false
            } catch (e: Exception) {
                Logger.d(TAG, "Network error when syncing mobile edited favourite.", e)
                success
            }
        } else {
            success
        }
    }

    /**
     * Only an IllegalArgumentException from the lookup is turned into false; other exceptions
     * reach the caller. The stored proto is handed to the target service together with the new
     * start time.
     */
    suspend fun createTargetFromFavourite(favourite: Long, startTime: DateTime, trainingSessionTargetService: TrainingSessionTargetService): Boolean {
        val protoData = try {
            dao.getFavouriteProtoData(favourite)
        } catch (e: IllegalArgumentException) {
            Logger.d(TAG, "Failed to get proto data while creating the target", e)
            return false
        }
        return trainingSessionTargetService.createTargetFromProtoWithNewStartTime(protoData.bytes, startTime, true)
    }

    suspend fun getSupportedFavourites(exerciseName: String): List<FavouriteData> = dao.getSupportedFavourites(exerciseName)

    /**
     * Both factories hand this service to the task, so a sync task runs its work through the
     * methods here.
     */
    fun createFavouriteSyncTask(): SyncTask = FavouriteSyncTask(this)

    fun createDeviceFavouritesSyncTask(deviceId: String, currentDeviceId: String, updateFavouritesOnly: Boolean = false): SyncTask =
        DeviceFavouritesSyncTask(this, currentDeviceId, deviceId, updateFavouritesOnly)

    /**
     * Counts the ids in the cached device list, not what is actually on the device.
     */
    suspend fun getDeviceFavouriteCount(deviceType: String): Int = dao.getDeviceFavouriteList(deviceType).favouriteIds.size

    suspend fun getThirdPartyServiceStatus(): ThirdPartyServiceStatus = dao.getThirdPartyServiceStatus()

    suspend fun getDeviceName(deviceId: String): String? = dao.getDeviceName(deviceId)

    suspend fun getDeviceLastSyncTime(deviceId: String) = dao.getDeviceLastSyncTime(deviceId)

    suspend fun hasDeviceFavouritesChanged(deviceId: String, deviceFavouriteTargets: DeviceFavouriteTrainingSessionTargets) =
        dao.hasDeviceFavouritesChanged(deviceId, deviceFavouriteTargets)

    suspend fun saveDeviceFavourites(deviceId: String, deviceFavouriteTargets: DeviceFavouriteTrainingSessionTargets) {
        dao.saveDeviceFavourites(deviceId, deviceFavouriteTargets)
    }

    /**
     * The order matters. New mobile entries are uploaded first, so they have server ids before the
     * remote list is read. Deletions are then pushed and removed from the remote list, so they are
     * neither fetched back nor kept. Local references are read only after the edits, because the
     * earlier steps change the local rows. Reload and notify happen only if a local row was
     * deleted or a fetch was attempted.
     */
    suspend fun syncAllFavourites() {
        val TAG = "SyncAllFavourites"
        syncMobileCreatedFavourites(TAG)
        val remoteReferences = getRemoteReferences()
        val refs = syncDeletedFavourites(remoteReferences, TAG)
        syncMobileEditedFavourites(refs, TAG)

        val localReferences = getLocalReferences()
        val fetchFromRemote = getReferencesToFetchFromRemote(refs, localReferences, TAG)
        val deletedLocalRefs = deleteLocalReferencesNotPresentInRemote(refs, localReferences, TAG)
        val savedOrSyncFavourites = fetchFavouritesFromRemote(fetchFromRemote, TAG)

        if (deletedLocalRefs || savedOrSyncFavourites) {
            loadFavourites()
            withContext(Dispatchers.Main) { favouritesUpdated.call() }
        }
    }

    /**
     * A remote reference is fetched when it is missing locally or its lastModified is later than
     * the local one. For example, remote id 9 with no local row is fetched, remote id 7 that is
     * newer than local id 7 is fetched, and an equal id 7 is skipped.
     */
    private fun getReferencesToFetchFromRemote(
        remoteReferences: List<FavouriteTrainingSessionTargetReference>,
        localReferences: List<FavouriteTrainingSessionTargetReference>,
        TAG: String
    ): List<FavouriteTrainingSessionTargetReference> {
        Logger.d(TAG, "remoteRefs: $remoteReferences")
        Logger.d(TAG, "localRefs: $localReferences")

        val refs = ArrayList<FavouriteTrainingSessionTargetReference>()
        remoteReferences.forEach { ref ->
            val localRef = localReferences.firstOrNull { it.id == ref.id }
            if (localRef == null || localRef.lastModified < ref.lastModified) {
                refs.add(ref)
            }
        }

        Logger.d(TAG, "Refs to fetch from remote: $refs")

        return refs
    }

    /**
     * Returns true if at least one local row was deleted, which tells syncAllFavourites to reload.
     */
    private suspend fun deleteLocalReferencesNotPresentInRemote(
        remoteReferences: List<FavouriteTrainingSessionTargetReference>,
        localReferences: List<FavouriteTrainingSessionTargetReference>,
        TAG: String
    ): Boolean {
        var shouldReloadFavourites = false
        val remoteRefIds = remoteReferences.map { ref -> ref.id }

        // Any local reference whose id is absent remotely is removed, except mobile-created ones
        // still holding a temporary id, which are kept for the next upload attempt.
        localReferences.forEach { localRef ->
            if (localRef.id > 0L && !remoteRefIds.contains(localRef.id)) {
                dao.deleteFavourite(localRef.id)
                shouldReloadFavourites = true
                Logger.d(TAG, "Delete favourite from local, : ${user.userId} localRef.id: ${localRef.id}")
            }
        }

        return shouldReloadFavourites
    }

    /**
     * Each reference costs two requests: one for the target proto and one for its id proto, and
     * both are stored together. If either fails, the local row with that id is deleted so that
     * half-fetched data is not left behind. The flag is set for every reference, failed ones too,
     * so the result is true whenever the list is not empty.
     */
    private suspend fun fetchFavouritesFromRemote(
        references: List<FavouriteTrainingSessionTargetReference>,
        TAG: String
    ): Boolean {
        var isSavedOrSync = false
        references.forEach { reference ->
            try {
                val pbTrainingSessionTarget = api.getFavouriteTrainingSessionTarget(user.userId, reference.id)
                val proto = pbTrainingSessionTarget.toByteArray()
                val identifier = api.getFavouriteId(user.userId, reference.id)
                val identifierData = identifier.toByteArray()

                dao.saveFavourite(reference, proto, identifierData)
                Logger.d(TAG, "Save favourite to database, : ${user.userId} reference.id: ${reference.id}")
            } catch (e: Exception) {
                Logger.d(TAG, "Error when fetching favourite from remote with id: ${reference.id} Deleting possible corrupted data from database.", e)
                dao.deleteFavourite(reference.id)
            }
            isSavedOrSync = true
        }
        return isSavedOrSync
    }

    /**
     * The latest modification times of the two lists decide the direction; an empty time counts as
     * zero. If the remote time is later, the remote list replaces the local one. If the phone time
     * is later, the phone list is posted. If they are equal, nothing is sent. For example, an
     * empty remote time and a non-empty phone time post the phone list.
     */
    suspend fun syncDeviceFavouritesWithRemote(deviceId: String) {
        val logTag = "SyncDeviceFavouritesRemote"
        val deviceFavouriteTargets = api.getFavouritesListForDevice(user.userId, deviceId)
        val deviceFavouriteTargetsFromPhone = dao.getDeviceFavouriteList(deviceId)

        val remoteLastModified = deviceFavouriteTargets.latestLastModified
        val phoneLastModified = deviceFavouriteTargetsFromPhone.latestLastModified

        if (parseMillis(remoteLastModified) <= parseMillis(phoneLastModified)) {
            if (parseMillis(phoneLastModified) > parseMillis(remoteLastModified)) {
                api.postFavouritesListForDevice(user.userId, deviceId, deviceFavouriteTargetsFromPhone)
                Logger.d(logTag, "Saved device favourites from local to remote")
            } else {
                Logger.d(logTag, "Device favourites already up to date with remote")
            }
        } else {
            val deviceFavouriteTrainingSessionTargets = deviceFavouriteTargets.toDeviceFavouriteTrainingSessionTargets()
            dao.saveDeviceFavourites(deviceId, deviceFavouriteTrainingSessionTargets)
            Logger.d(logTag, "Saved device favourites from remote to local")
        }
    }

    /**
     * The cached list is the wanted layout, and a favourite's index is the device folder number it
     * belongs in. updateRoutesToDevice becomes true when a deleted folder or a rewritten favourite
     * is route type, because routes must then be rewritten in full.
     */
    suspend fun syncDeviceFavouritesWithDevice(deviceId: String, updateFavouritesOnly: Boolean = false) {
        val logTag = "SyncDeviceFavouritesDevice"
        Logger.d(logTag, "Start device sync")
        val cachedFavourites = dao.getDeviceFavouriteList(deviceId).favouriteIds
        val deviceFavourites = dev.readFavouriteTargets().favouriteIds

        var updateRoutesToDevice = false

        if (cachedFavourites != deviceFavourites) {
            // Remove extra folders from the end of the device list
            for (i in deviceFavourites.size - 1 downTo cachedFavourites.size) {
                if (!updateRoutesToDevice) {
                    updateRoutesToDevice = dev.isRouteTypeFavouriteTarget(i)
                }
                dev.deleteFavouriteTargetFolder(i)
                Logger.d(logTag, "Deleted favourite folder $i")
            }
            cachedFavourites.forEachIndexed { i, cachedFavourite ->
                if (deviceFavourites.size <= i || deviceFavourites[i].id != cachedFavourite.id) {
                    val wroteRouteToDevice = writeFavouriteToDevice(logTag, cachedFavourite.id, i)
                    if (!updateRoutesToDevice && wroteRouteToDevice) {
                        updateRoutesToDevice = true
                    }
                } else {
                    val deviceFavourite = deviceFavourites.firstOrNull { favourite -> favourite.id == cachedFavourite.id }
                    if (deviceFavourite != null && parseMillis(deviceFavourite.modified) < parseMillis(cachedFavourite.modified)) {
                        val wroteRouteToDevice = writeFavouriteToDevice(logTag, cachedFavourite.id, i)
                        if (!updateRoutesToDevice && wroteRouteToDevice) {
                            updateRoutesToDevice = true
                        }
                    }
                }
            }
        } else {
            Logger.d(logTag, "Local and device favourites are in sync!")
        }

        // Even when no favourite changed, a difference between the number of routes on the device
        // and the app's count forces a full route rewrite.
        if (!updateRoutesToDevice) {
            val remoteRouteCount = dev.getPlannedRouteCount()
            val routeCountInApp = dao.getRouteTypeTargetsCount(deviceId)
            if (remoteRouteCount != routeCountInApp) {
                updateRoutesToDevice = true
            }
        }

        // A full rewrite clears all device routes first, so every route is written again.
        // Otherwise the filter writes only routes flagged updateToDevice.
        if (updateRoutesToDevice) {
            dev.deletePlannedRoutes()
            Logger.d(logTag, "All routes deleted from device!")
            writeRouteAndInstructions(deviceId, updateFavouritesOnly, logTag)
        } else {
            Logger.d(logTag, "Routes not changed during sync and route count is correct with device, checking weather there is updateToDevice flag in any of the routes")
            writeRouteAndInstructions(deviceId, updateFavouritesOnly, logTag) { route -> route.updateToDevice }
        }
    }

    /**
     * A route's position in the stored list is its device folder. Instructions are written only
     * when updateFavouritesOnly is true and the route write succeeded; they are matched to the
     * route by routeEcosystemId. If an instruction write fails, the stored instructions are
     * deleted from the database. Every route that passes the filter is marked as updated, whether
     * or not its write succeeded.
     */
    private suspend fun writeRouteAndInstructions(
        deviceId: String,
        updateFavouritesOnly: Boolean,
        logTag: String,
        routeFilter: (PlannedRoute) -> Boolean = { true }
    ) {
        val deviceInstructions = dao.getPlannedRouteInstructions(deviceId)
        val deviceRoutes = dao.getPlannedRoute(deviceId)
        deviceRoutes.forEachIndexed { folder, route ->
            if (routeFilter(route)) {
                val writtenRouteToDevice = dev.writePlannedRoute(route.protoBytes, folder)
                if (writtenRouteToDevice && updateFavouritesOnly) {
                    val instructions = deviceInstructions.firstOrNull { instruction -> instruction.routeEcosystemId.id == route.routeEcosystemId.id }
                    if (instructions != null) {
                        val instructionsWroteToDevice = dev.writeInstructions(instructions.protoBytes, folder)
                        if (instructionsWroteToDevice) {
                            Logger.d(logTag, "route instructions wrote to device")
                        } else {
                            Logger.e(logTag, "Failed to write instructions to device, deleting route: ${instructions.routeEcosystemId} from database.")
                            dao.deleteInstructions(instructions.routeEcosystemId)
                        }
                    }
                }
                dao.markUpdatedToDevice(route.routeEcosystemId)
            }
        }
    }

    /**
     * Both times are cut to whole seconds before they are compared, so two times in the same
     * second that differ only in milliseconds count as equal and return false. An empty local time
     * with a non-empty remote time returns true; an empty remote time always returns false.
     */
    private fun isRemoteLastModifiedNewer(remoteLastModified: String, localLastModified: String): Boolean {
        if (remoteLastModified.isNotEmpty() && localLastModified.isNotEmpty()) {
            val remoteLastModifiedTime = ISODateTimeFormat.dateTime().parseDateTime(remoteLastModified).withMillisOfSecond(0).millis
            val localLastModifiedTime = ISODateTimeFormat.dateTime().parseDateTime(localLastModified).withMillisOfSecond(0).millis

            if (localLastModifiedTime < remoteLastModifiedTime) {
                return true
            }
            return false
        } else if (remoteLastModified.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Empty maps to 0, so a missing time always loses against any parsed time.
     */
    private fun parseMillis(lastModified: String): Long =
        if (lastModified.isEmpty()) 0L else TimeUtils.toMillis(lastModified)

    /**
     * Unlike the favourites sync, routes are pulled only: nothing local is uploaded. Local routes
     * whose id is not in the remote list are deleted, and routes that are new or newer remotely
     * are downloaded, with instructions as well.
     */
    suspend fun syncAllRoutes() {
        val TAG = "SyncAllFavouriteRoutes"
        val remoteRef = api.getPlannedRoutesList(user.userId, Int.MAX_VALUE)
        val remoteRefs = remoteRef.routeIdList
        val localRefs = dao.getPlannedRouteReferences()
        var shouldReloadRoutes = false

        Logger.d(TAG, "remoteRefs: $remoteRefs")
        Logger.d(TAG, "localRefs: $localRefs")

        // A remote route is kept for fetching when no local entry has its id, or when every local
        // entry with that id is older by whole seconds.
        val refsToFetch = remoteRefs.filter { remoteRef ->
            val filter = localRefs.filter { localRef -> localRef.id == remoteRef.id }
                .none { localRef -> !isRemoteLastModifiedNewer(remoteRef.lastModified, localRef.lastModified) }
            filter
        }

        Logger.d(TAG, "Refs to fetch from remote: $refsToFetch")

        localRefs.forEach { localRef ->
            if (remoteRefs.none { ref -> ref.id == localRef.id }) {
                dao.deleteRoute(localRef)
                shouldReloadRoutes = true
                Logger.d(TAG, "Delete route from local, : ${user.userId} localRef.id: $localRef")
            }
        }

        refsToFetch.forEach { ref ->
            val plannedRoute = if (ref.isStravaSegment) {
                api.getStravaSegmentPlannedRouteProto(user.userId, ref.id.toLong()).toByteArray()
            } else {
                api.getRegularPlannedRouteProto(user.userId, ref.id).toByteArray()
            }
            // Instructions are requested only when the reference has an instruction URL, and are
            // stored after their route.
            val instruction = if (ref.instructionUrl != null) {
                api.getRegularPlannedRouteInstructionsProto(user.userId, ref.id).toByteArray()
            } else null
            dao.saveRoute(ref, plannedRoute)
            if (instruction != null) {
                dao.saveInstructions(ref, instruction)
                Logger.d(TAG, "instructions saved for reference.id: ${ref.id}")
            }
            shouldReloadRoutes = true
            Logger.d(TAG, "Save route to database, : ${user.userId} reference.id: ${ref.id}")
        }

        if (shouldReloadRoutes) {
            loadFavourites()
        }
    }

    private suspend fun getLocalReferences() = dao.getLocalReferences()

    /**
     * Int.MAX_VALUE is passed so the whole list comes back in one call.
     */
    private suspend fun getRemoteReferences() = api.getFavouritesList(user.userId, Int.MAX_VALUE).references

    suspend fun syncMobileCreatedFavourites(logTag: String) {
        val localReferences = getLocalReferences()
        // Negative ids mark favourites created on the phone that have no server id yet.
        localReferences.filter { it.id < 0 }.forEach { reference ->
            val proto = dao.getFavouriteProtoData(reference.id)
            syncMobileCreatedTarget(reference.id, proto.bytes, logTag)
        }
    }

    /**
     * Returns true only when the create succeeds and a numeric id can be read from the Location
     * header. The id is the text after the last slash, so ".../42" gives 42. The server's id proto
     * is then stored against the temporary id. A missing header or a failed status gives false,
     * and any exception, including a non-numeric id, is logged and gives false.
     */
    private suspend fun syncMobileCreatedTarget(temporaryId: Long, protoData: ByteArray, logTag: String = TAG): Boolean = try {
        val target = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(protoData)
        val response = api.createFavouriteTrainingSessionTarget(user.userId, target)
        if (response.isSuccessful) {
            val id = response.headers()["Location"]?.substringAfterLast("/")?.toLong()
            if (id != null) {
                val protoId = api.getFavouriteId(user.userId, id)
                dao.setFavouriteIdProto(temporaryId, protoId.toByteArray())
                Logger.d(logTag, "Mobile created target synced with remote, temporaryId $temporaryId ecosystemId $id")
                true
            } else {
                false
            }
        } else {
            false
        }
    } catch (e: Exception) {
        Logger.d(logTag, "Error when syncing mobile created target, temporaryId: $temporaryId", e)
        false
    }

    /**
     * Only local rows that are not flagged deleted, are editable, and also appear remotely with an
     * earlier lastModified are pushed. Each failure is logged on its own, so one bad favourite
     * does not stop the rest.
     */
    suspend fun syncMobileEditedFavourites(remoteReferences: List<FavouriteTrainingSessionTargetReference>, logTag: String) {
        val localRefs = getLocalReferences().filter { ref -> !ref.deleted && dao.isEditableFavourite(ref.id) }
        remoteReferences.forEach { remoteRef ->
            localRefs.firstOrNull { it.id == remoteRef.id }?.takeIf { it.lastModified > remoteRef.lastModified }?.let { localRef ->
                try {
                    val proto = dao.getFavouriteProtoData(localRef.id)
                    syncMobileEditedFavouriteTarget(localRef.id, proto.bytes)
                } catch (e: Exception) {
                    Logger.d(logTag, "Error when syncing mobile edited favourite.", e)
                }
            }
        }
    }

    /**
     * Only status 400 is handled: the favourite is deleted locally and an IllegalArgumentException
     * is thrown, which saveEditedFavouriteTarget turns into false. Other failing status codes
     * return normally.
     */
    private suspend fun syncMobileEditedFavouriteTarget(id: Long, protoData: ByteArray) {
        val target = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(protoData)
        val response = api.editFavouriteTrainingSessionTarget(user.userId, id, target)
        if (response.code() == 400) {
            Logger.e(TAG, "Error 400 when syncing mobile edited favourite target! Deleting favourite with ecosystemId $id from mobile!")
            dao.deleteFavourite(id)
            throw IllegalArgumentException("Invalid proto when syncing mobile edited proto with ecosystemId $id")
        }
    }

    private suspend fun syncDeletedFavourites(remoteReferences: List<FavouriteTrainingSessionTargetReference>, logTag: String): List<FavouriteTrainingSessionTargetReference> {
        // Works on a copy, so the caller's remote list is left unchanged while confirmed deletions
        // are removed from the returned list.
        val refs = remoteReferences.toMutableList()
        val deletedRefs = getLocalReferences().filter { it.deleted }
        deletedRefs.forEach { ref ->
            try {
                // The remote delete is sent only if the server still lists the id; the local row
                // is dropped unless the request throws or fails, in which case it stays flagged
                // for the next sync.
                if (remoteReferences.any { it.id == ref.id }) {
                    val response = api.deleteFavouriteTrainingSessionTarget(user.userId, ref.id)
                    if (!response.isSuccessful && response.code() != 404) return@forEach
                    refs.removeAll { it.id == ref.id }
                }
                dao.deleteFavourite(ref.id)
            } catch (e: Exception) {
                Logger.d(logTag, "Error when deleting favourite target from remote!", e)
            }
        }
        return refs.toList()
    }

    /**
     * Returns whether the written favourite is route type, so the caller knows the device routes
     * must be rewritten.
     */
    private suspend fun writeFavouriteToDevice(logTag: String, id: Long, folder: Int): Boolean {
        val protoData = dao.getFavouriteProtoData(id)
        val identifierData = dao.getFavouriteIdentifier(id)
        dev.writeFavouriteTarget(protoData.bytes, identifierData, folder)
        Logger.d(logTag, "Wrote favourite to folder: $folder with ecosystemId: $id")
        return protoData.isRouteTypeTarget
    }
}
