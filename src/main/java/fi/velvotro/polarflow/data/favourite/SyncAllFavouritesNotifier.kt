package fi.velvotro.polarflow.data.favourite

/**
 * Notifies observers that favourites changed after syncing all favourites.
 */
internal class SyncAllFavouritesNotifier(private val service: FavouriteService) {
    /**
     * Only signals observers after the sync has finished.
     */
    operator fun invoke() {
        service.favouritesUpdated.notifyUpdated()
    }
}
