/*
 * Lets blocking callers save an edited favourite target by running the suspending save on the
 * calling thread until it finishes.
 */
package fi.velvotro.polarflow.data.favourite

import kotlinx.coroutines.runBlocking

class FavouriteSyncCoroutineJavaAdapter(private val sync: FavouriteSync) {
    fun saveEditedFavouriteTarget(ecosystemId: Long, tstProtoBytes: ByteArray): Boolean =
            runBlocking {
                sync.saveEditedFavouriteTarget(ecosystemId, tstProtoBytes)
            }
}
