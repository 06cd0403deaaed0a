package fi.velvotro.polarflow.data.favourite

/**
 * Notifies observers that favourites changed after deleting a favourite locally.
 */
internal class DeleteFavouriteLocallyNotifier(private val service: FavouriteService) {
    /**
     * Only signals observers; the deletion itself happens elsewhere.
     */
    operator fun invoke() {
        service.favouritesUpdated.notifyUpdated()
    }
}
