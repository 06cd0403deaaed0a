/*
 * Pairs a favourite target with mutable selection, position and enabled flags.
 */
package fi.velvotro.polarflow.data.favourite

class FavouriteData(val target: FavouriteTargetData, var selected: Boolean, var index: Int, var enabled: Boolean)
