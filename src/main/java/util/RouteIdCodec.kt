package util

/**
 * Route ids: an exercise target names its route by the route's 64-bit id, and the route store keys
 * routes by that same number shown unsigned (as PlannedRouteEntity stores its routeId), so the id
 * passes unchanged.
 */
object RouteIdCodec {
    @JvmStatic
    fun encodeId(id: Long): Long = id
}
