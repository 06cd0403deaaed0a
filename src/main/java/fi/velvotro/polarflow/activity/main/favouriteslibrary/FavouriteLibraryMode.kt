package fi.velvotro.polarflow.activity.main.favouriteslibrary

/**
 * What the favourites library is opened for; the value travels as the "favourite_library_mode"
 * intent extra and keys the stored sort filter.
 */
enum class FavouriteLibraryMode(val value: Int) {
    ADD_TARGET(0),
    FAVOURITE_LIBRARY(1),
    SHOW_DEVICE_FAVOURITES(2),
    ALL_DEVICE_FAVOURITES(3)
}
