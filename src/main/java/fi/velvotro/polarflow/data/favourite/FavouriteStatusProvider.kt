/*
 * Publishes favourite changes to LiveData observers. notifyAllFavouritesUpdated posts the full
 * list from the IO dispatcher, and notifyFavouritesUpdated fires the single event on the main
 * thread.
 */
package fi.velvotro.polarflow.data.favourite

import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouriteStatusProvider {
    val allFavourites = MutableLiveData<List<FavouriteTargetData>>()
    val favouritesUpdated = SingleLiveEvent<Void>()

    suspend fun notifyAllFavouritesUpdated(favouriteTargetDataList: List<FavouriteTargetData>) {
        withContext(Dispatchers.IO) {
            // Posting is skipped when no observer is active, so an observer that attaches later
            // sees only a list posted before.
            if (this@FavouriteStatusProvider.allFavourites.hasActiveObservers()) {
                this@FavouriteStatusProvider.allFavourites.postValue(favouriteTargetDataList)
            }
        }
    }

    suspend fun notifyFavouritesUpdated() {
        if (favouritesUpdated.hasActiveObservers()) {
            withContext(Dispatchers.Main) {
                favouritesUpdated.clear()
            }
        }
    }
}
