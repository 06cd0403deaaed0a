/*
 * Declares suspending device operations on planned routes, favourite training session targets and
 * instructions. The write and delete calls return a Boolean, alongside a route count, a route-type
 * check and a read of the current targets.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets

interface FavouriteDev {
    suspend fun getPlannedRouteCount(): Int

    suspend fun deletePlannedRoutes(): Boolean

    /**
     * clearExisting defaults to true and validate to false, so callers pass either one only to
     * change it.
     */
    suspend fun writePlannedRoute(
        routeBytes: ByteArray,
        routeType: Int,
        clearExisting: Boolean = true,
        validate: Boolean = false,
    ): Boolean

    suspend fun isRouteTypeFavouriteTarget(routeType: Int): Boolean

    suspend fun readFavouriteTargets(): DeviceFavouriteTrainingSessionTargets

    suspend fun writeFavouriteTarget(
        targetProtoBytes: ByteArray,
        tstProtoBytes: ByteArray,
        folderId: Int,
    ): Boolean

    suspend fun deleteFavouriteTargetFolder(folderId: Int): Boolean

    suspend fun writeInstructions(
        bytes: ByteArray,
        type: Int,
    ): Boolean
}
