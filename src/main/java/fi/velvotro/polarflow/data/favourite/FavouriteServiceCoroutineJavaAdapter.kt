/*
 * Exposes favourite operations of FavouriteService as plain blocking calls: each method runs its
 * service call inside runBlocking, so the calling thread waits until it finishes.
 * createFavouriteFromTst and both getFavouriteTargetData overloads turn any Exception into a
 * logged warning plus false or null; the other methods let exceptions reach the caller.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData

class FavouriteServiceCoroutineJavaAdapter(
    val service: FavouriteService,
    val deviceId: String
) {
    private val tag = "FavouriteServiceCoroutineJavaAdapter"

    /**
     * Returns true only when the service call finishes without throwing; any value that call
     * produces is discarded.
     */
    fun createFavouriteFromTst(tstProtoBytes: ByteArray): Boolean = runBlocking {
        try {
            service.createFavouriteFromTst(tstProtoBytes)
            true
        } catch (e: Exception) {
            Logger.w(tag, "Failed to createFavouriteFromTst", e)
            false
        }
    }

    fun favouriteFromTstExists(tstProtoBytes: ByteArray): Boolean = runBlocking {
        service.favouriteFromTstExists(tstProtoBytes)
    }

    fun getDeviceFavouriteCount(): Int = runBlocking {
        // The constructor's deviceId is used only here; the other methods pass their bytes or
        // ecosystemId straight through.
        service.getDeviceFavouriteCount(deviceId)
    }

    fun getFavouriteTargetData(tstProtoBytes: ByteArray): FavouriteTargetData? = runBlocking {
        try {
            service.getFavouriteTargetData(tstProtoBytes)
        } catch (e: Exception) {
            Logger.w(tag, "Failed to get FavouriteTargetData", e)
            null
        }
    }

    fun hasFavourites(): Boolean = runBlocking {
        service.hasFavourites()
    }

    fun saveEditedFavouriteTarget(ecosystemId: Long, tstProtoBytes: ByteArray): Boolean = runBlocking {
        service.saveEditedFavouriteTarget(ecosystemId, tstProtoBytes)
    }

    fun tstCanBeFavourite(tstProtoBytes: ByteArray): Boolean = runBlocking {
        service.tstCanBeFavourite(tstProtoBytes)
    }

    fun getFavouriteTargetData(ecosystemId: Long): FavouriteTargetData? = runBlocking {
        try {
            service.getFavouriteTargetData(ecosystemId)
        } catch (e: Exception) {
            Logger.w(tag, "Failed to get FavouriteTargetData with ecosystemId: $ecosystemId", e)
            null
        }
    }
}
