/*
 * Wraps a favourite target with mutable selection, position and enabled state, plus a changedInApp
 * flag that starts false.
 */
package fi.velvotro.polarflow.models.favourites

data class FavouriteData(
    val target: FavouriteTargetData,
    var selected: Boolean,
    var index: Int,
    var enabled: Boolean,
    var changedInApp: Boolean = false,
)
