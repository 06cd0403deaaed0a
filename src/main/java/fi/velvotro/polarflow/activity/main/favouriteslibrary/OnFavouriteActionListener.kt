package fi.velvotro.polarflow.activity.main.favouriteslibrary

/**
 * Told when a favourite row was selected or unselected in the library.
 */
interface OnFavouriteActionListener {
    fun onActionTriggered()
}
