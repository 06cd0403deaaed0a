package fi.velvotro.polarflow.activity.main.favouriteslibrary

/**
 * The sort order of the favourites lists. The value is stored and read back as the position in
 * values(), so it equals the ordinal.
 */
enum class FavouritesFilter(val value: Int) {
    NAME(0),
    MODIFIED(1),
    KIND(2),
    INDEX(3)
}
