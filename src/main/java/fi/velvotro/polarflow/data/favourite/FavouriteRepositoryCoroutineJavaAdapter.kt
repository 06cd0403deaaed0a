/*
 * Lets blocking callers use the suspending FavouriteRepository: each method runs one repository
 * call inside runBlocking, and the calling thread waits until that call finishes. The first three
 * methods catch any Exception, log a warning under tag and return null or false. The remaining
 * four let exceptions propagate to the caller.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import kotlinx.coroutines.runBlocking

class FavouriteRepositoryCoroutineJavaAdapter(
    val repository: FavouriteRepository,
) {
    private val tag = "FavouriteRepositoryCoroutineJavaAdapter"

    fun getFavouriteTargetData(tstProtoBytes: ByteArray): FavouriteTargetData? {
        // runBlocking blocks the current thread, so calling this from the main thread stalls it
        // for the whole repository call.
        return runBlocking {
            try {
                repository.getFavouriteTargetData(tstProtoBytes)
            } catch (e: Exception) {
                Logger.warn(tag, "Failed to get FavouriteTargetData", e)
                null
            }
        }
    }

    fun getFavouriteTargetData(ecosystemId: Long): FavouriteTargetData? {
        return runBlocking {
            try {
                repository.getFavouriteTargetData(ecosystemId)
            } catch (e: Exception) {
                Logger.warn(tag, "Failed to get FavouriteTargetData with ecosystemId: $ecosystemId", e)
                null
            }
        }
    }

    fun createFavouriteFromTst(tstProtoBytes: ByteArray): Boolean {
        return runBlocking {
            try {
                repository.createFavouriteFromTst(tstProtoBytes)
                // The repository's result is discarded, so true only means that no exception was
                // thrown.
                true
            } catch (e: Exception) {
                Logger.warn(tag, "Failed to createFavouriteFromTst", e)
                false
            }
        }
    }

    fun favouriteFromTstExists(tstProtoBytes: ByteArray): Boolean {
        return runBlocking {
            // Unlike the methods above, a failure here is thrown out of runBlocking instead of
            // being turned into false.
            repository.favouriteFromTstExists(tstProtoBytes)
        }
    }

    fun getDeviceFavouriteCount(deviceUuid: DeviceUuid): Int {
        return runBlocking {
            repository.getDeviceFavouriteCount(deviceUuid)
        }
    }

    fun hasFavourites(): Boolean {
        return runBlocking {
            repository.hasFavourites()
        }
    }

    fun tstCanBeFavourite(tstProtoBytes: ByteArray): Boolean {
        return runBlocking {
            repository.tstCanBeFavourite(tstProtoBytes)
        }
    }
}
