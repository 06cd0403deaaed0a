/*
 * Stores a user's route, keyed by ecosystem and route ids, as optional protobuf byte arrays for
 * the route and its segments.
 */
package fi.velvotro.polarflow.core.database.domains.route

/**
 * syncedToDevice starts as false unless a caller sets it.
 */
data class RouteRoomEntity(
    val ecosystemId: String,
    val userId: Long,
    val routeId: String,
    val userRouteProtoBytes: ByteArray?,
    val userRouteSegmentProtoBytes: ByteArray?,
    val syncedToDevice: Boolean = false,
)
