/*
 * Coordinates favourite training targets between a local DAO, a remote API and a status provider
 * that broadcasts changes to listeners. Creating a favourite stores it locally under a temporary
 * id, then tries to register it remotely and write the server-assigned favourite id back onto that
 * row, then notifies listeners and reloads the full list. Deleting flags the row as locally
 * deleted before calling the remote API, and removes it only once the server confirms the deletion
 * or reports it missing. Most other methods forward straight to the DAO; a few catch exceptions
 * and turn them into false or error results.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteProtoData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData.Companion.convertToProto
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData.Companion.isTargetNameSet
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import org.joda.time.DateTime

class FavouriteRepository(
    private val api: FavouriteApi,
    private val dao: FavouriteDao,
    private val deviceDao: DeviceDao,
    private val user: CurrentUserProvider,
    val statusProvider: FavouriteStatusProvider
) {

    /**
     * The name is checked first so an unnamed target never reaches the DAO. Any exception from
     * serialising or storing becomes UNKNOWN_REASON, but a failed remote sync does not, because
     * the byte-array overload catches and ignores it.
     */
    suspend fun createFavouriteFromTst(data: TrainingSessionTargetData): CreateTargetResult {
        if (!data.isTargetNameSet()) {
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_NAME_MISSING)
        }
        val proto = data.convertToProto()
        return try {
            val protoBytes = proto.toByteArray()
            createFavouriteFromTst(protoBytes)
            CreateTargetResult.Success
        } catch (e: Exception) {
            CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }

    suspend fun getFavouriteTargetData(protoBytes: ByteArray): FavouriteTargetData? =
        dao.getFavouriteTargetData(protoBytes)

    suspend fun getFavouriteTargetData(favouriteId: Long): FavouriteTargetData? =
        dao.getFavouriteTargetData(favouriteId)

    /**
     * Order matters here: the local insert must finish first because its temporary id is the key
     * the sync rewrites, and the sync's boolean result is discarded.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun createFavouriteFromTst(protoBytes: ByteArray) {
        val temporaryId = dao.createFavouriteFromTst(protoBytes)
        // A failed remote sync leaves the local row under its temporary id; listeners are still
        // notified and the list is reloaded.
        syncMobileCreatedTarget(temporaryId, protoBytes)
        statusProvider.notifyFavouritesUpdated()
        loadFavourites()
    }

    /**
     * Removes the row and notifies listeners but, unlike creation, does not reload the full list.
     */
    private suspend fun deleteFavouriteLocally(favouriteId: Long) {
        dao.deleteFavourite(favouriteId)
        Logger.info(TAG, "Favourite deleted locally $favouriteId")
        statusProvider.notifyFavouritesUpdated()
    }

    /**
     * Returns true only when the server accepted the target and its favourite id was written back.
     * Every failure path returns false and leaves the temporary id in place; all of them log
     * except a missing Location header.
     */
    private suspend fun syncMobileCreatedTarget(
        temporaryId: Long,
        protoBytes: ByteArray,
        tag: String = TAG
    ): Boolean {
        return try {
            val userId = user.getUserId()
            val pbTrainingSessionTarget = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(protoBytes)
            val response = api.createFavouriteTrainingSessionTarget(userId, pbTrainingSessionTarget)

            if (!response.isSuccessful) {
                Logger.warn(tag, "Error when syncing mobile created target, temporaryId: $temporaryId. Reason $response")
                return false
            }

            // The ecosystem id is the last path segment of the Location header
            val location = response.headers()["Location"] ?: return false
            // For example, a Location ending in "/targets/123" gives ecosystemId 123. A
            // non-numeric last segment throws NumberFormatException, which the catch below
            // handles.
            val ecosystemId = location.substring(location.lastIndexOf("/") + 1).toLong()
            // The ecosystem id from the header is not the favourite id, so a second call resolves
            // one to the other. The result is stored as bytes against the temporary row.
            val favouriteId = api.getFavouriteId(user.getUserId(), ecosystemId)
            dao.setFavouriteIdProto(temporaryId, favouriteId.toByteArray())

            Logger.info(
                tag,
                "Mobile created target synced with remote, temporaryId $temporaryId ecosystemId $ecosystemId"
            )
            true
        } catch (e: Exception) {
            Logger.warn(tag, "Error when syncing mobile created target, temporaryId: $temporaryId", e)
            false
        }
    }

    /**
     * Only an IllegalArgumentException from the DAO lookup turns into false; any other exception
     * reaches the caller.
     */
    suspend fun createTargetFromFavourite(
        favouriteId: Long,
        time: DateTime,
        repository: TrainingSessionTargetRepository
    ): Boolean {
        val favouriteProtoData = try {
            dao.getFavouriteProtoData(favouriteId)
        } catch (e: IllegalArgumentException) {
            Logger.warn(TAG, "Failed to get proto data while creating the target", e)
            return false
        }

        return repository.createTargetFromProtoWithNewStartTime(
            favouriteProtoData.bytes,
            time,
            true
        )
    }

    suspend fun deleteFavourite(favouriteId: Long) {
        try {
            // Ids of zero or less are only deleted locally
            if (favouriteId <= 0) return deleteFavouriteLocally(favouriteId)
            // The flag is set before the remote call. If that call fails with another status code
            // or throws, the row stays flagged rather than removed.
            dao.setFavouriteLocallyDeleted(favouriteId)
            val response = api.deleteFavouriteTrainingSessionTarget(user.getUserId(), favouriteId)
            // A 404 means the server no longer has the favourite, so local removal goes ahead just
            // as on success.
            if (response.isSuccessful || response.code() == 404) {
                deleteFavouriteLocally(favouriteId)
            }
        } catch (e: Exception) {
            // Exceptions, including those from the local-only path, are logged and swallowed, so
            // callers get no failure signal.
            Logger.warn(TAG, "Error when deleting favourite target from remote!", e)
        }
    }

    suspend fun favouriteFromTstExists(protoBytes: ByteArray): Boolean =
        dao.favouriteFromTstExists(protoBytes)

    /**
     * Counts the ids in the device's stored favourite list rather than the favourites themselves.
     */
    suspend fun getDeviceFavouriteCount(uuid: DeviceUuid): Int =
        dao.getDeviceFavouriteList(uuid).favouriteIds.size

    suspend fun getFavouriteProtoData(favouriteId: Long): FavouriteProtoData =
        dao.getFavouriteProtoData(favouriteId)

    suspend fun getSupportedFavourites(uuid: DeviceUuid): List<FavouriteData> =
        dao.getSupportedFavourites(uuid)

    suspend fun hasDeviceFavouritesChanged(uuid: DeviceUuid, targets: DeviceFavouriteTrainingSessionTargets) =
        dao.hasDeviceFavouritesChanged(uuid, targets)

    suspend fun hasFavourites() = dao.hasFavourites()

    suspend fun hasRegularFavourites() = dao.hasRegularFavourites()

    /**
     * Reads every favourite from the DAO and pushes the whole list to listeners; creation calls
     * this after each insert.
     */
    suspend fun loadFavourites() {
        val allFavourites = dao.getFavourites()
        statusProvider.notifyAllFavouritesUpdated(allFavourites)
    }

    suspend fun saveDeviceFavourites(
        uuid: DeviceUuid,
        targets: DeviceFavouriteTrainingSessionTargets
    ) = dao.saveDeviceFavourites(uuid, targets)

    /**
     * Any DAO exception is treated as "cannot be a favourite" rather than propagated.
     */
    suspend fun tstCanBeFavourite(protoBytes: ByteArray): Boolean {
        return try {
            dao.tstCanBeFavourite(protoBytes)
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when checking if tst can be favourite", e)
            false
        }
    }

    companion object {
        private const val TAG = "FavouriteRepository"
    }
}
