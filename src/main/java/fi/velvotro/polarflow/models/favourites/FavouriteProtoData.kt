/*
 * Carries a favourite's raw bytes together with a flag telling whether it is a route-type target.
 */
package fi.velvotro.polarflow.models.favourites

class FavouriteProtoData(
    val bytes: ByteArray,
    val isRouteTypeTarget: Boolean,
)
