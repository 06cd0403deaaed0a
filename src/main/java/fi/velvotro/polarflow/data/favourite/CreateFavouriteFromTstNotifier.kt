package fi.velvotro.polarflow.data.favourite

/**
 * Notifies observers that favourites changed after creating a favourite from TST.
 */
internal class CreateFavouriteFromTstNotifier(private val service: FavouriteService) {
    /**
     * Only signals observers; it changes no favourite data.
     */
    operator fun invoke() {
        service.favouritesUpdated.notifyUpdated()
    }
}
