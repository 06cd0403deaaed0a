package fi.velvotro.polarflow.activity.main.favouriteslibrary

import fi.velvotro.polarflow.models.favourites.FavouriteTargetType

/**
 * Told when the user has dragged a favourite of the given type from one row to another.
 */
interface OnFavouriteTargetChangedListener {
    fun onTargetChanged(fromIndex: Int, toIndex: Int, type: FavouriteTargetType)
}
