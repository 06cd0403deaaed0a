package fi.velvotro.polarflow.data.favourite

/**
 * Carries a raw byte payload and a flag marking route-type targets.
 */
class FavouriteProtoData(val bytes: ByteArray, val isRouteTypeTarget: Boolean)
