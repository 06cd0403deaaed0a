package fi.velvotro.polarflow.activity.main.favouriteslibrary

/**
 * Told which favourite (by its ecosystem id) the user opened from the library.
 */
interface OnFavouriteIdListener {
    fun onIdSelected(ecosystemId: Long)
}
