/*
 * Keeps a route and its segment together in one Room row per route id and current user.
 * addOrUpdate merges the half that a changelog container carries with the stored other half. The
 * readers parse the stored proto bytes back, giving null when the row or that half is absent.
 * isSynced and markUpdated share the row's syncedToDevice flag.
 */
package route

import com.velvotro.services.datamodel.route.RouteDataModelProto.UserRoute
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto.UserRouteSegment
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomEntity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.RouteData
import fi.velvotro.polarflow.models.sync.changelogsync.RouteSegmentData

/**
 * Stores the current user's routes and route segments that the changelog sync brings, one row per
 * route id, and marks each as sent to the device.
 */
class RouteRoomAccessor(
    private val roomDao: RouteRoomDao,
    private val user: CurrentUserProvider
) : RouteDao {

    override suspend fun addOrUpdate(container: SyncTransportProto.DataContainer) {
        val routeId = container.metadata.id
        // Read first, so the half that this container does not carry survives the rewrite.
        val stored = roomDao.getUserRoute(user.userId, routeId)
        // RouteData replaces the route bytes and keeps the stored segment bytes, and
        // RouteSegmentData does the reverse. With no stored row, the other half stays null. Any
        // other domain throws.
        val entity = when (val domain = Domain.fromId(container.metadata.domainId)) {
            is RouteData -> RouteRoomEntity(routeId, user.userId, routeId,
                container.data.unpack(UserRoute::class.java).toByteArray(), stored?.userRouteSegmentProtoBytes)
            is RouteSegmentData -> RouteRoomEntity(routeId, user.userId, routeId,
                stored?.userRouteProtoBytes, container.data.unpack(UserRouteSegment::class.java).toByteArray())
            else -> throw RuntimeException("RouteRoomAccessor addOrUpdate should not be called with Domain: $domain")
        }
        roomDao.insertUserRoute(entity)
    }

    override fun getUserRoute(routeId: String): UserRoute? =
        roomDao.getUserRoute(user.userId, routeId)?.userRouteProtoBytes?.let { UserRoute.parseFrom(it) }

    override fun getUserRouteSegment(routeId: String): UserRouteSegment? =
        roomDao.getUserRoute(user.userId, routeId)?.userRouteSegmentProtoBytes?.let { UserRouteSegment.parseFrom(it) }

    /**
     * A missing row reads as not synced.
     */
    override fun isSynced(routeId: String): Boolean =
        roomDao.getUserRoute(user.userId, routeId)?.syncedToDevice ?: false

    override suspend fun markUpdated(routeId: String) {
        // Does nothing when no row exists. Otherwise it rewrites the row with syncedToDevice set.
        roomDao.getUserRoute(user.userId, routeId)?.let { roomDao.updateRouteRoomEntity(it.copy(syncedToDevice = true)) }
    }

    /**
     * Ignores the continuation and returns the parsed UserRoute, or null, at once.
     */
    override fun fetchRoute(route: String, continuation: coroutine.Continuation<*>): Any? = getUserRoute(route)

    /**
     * Writes go only through addOrUpdate, so this and the two methods below always throw.
     */
    override fun updateRoute(route: String, continuation: coroutine.Continuation<*>): Any? =
        throw UnsupportedOperationException("routes are written by addOrUpdate")

    override fun insertRoute(route: String, continuation: coroutine.Continuation<*>): Any? =
        throw UnsupportedOperationException("routes are written by addOrUpdate")

    override fun deleteRoute(route: String, continuation: coroutine.Continuation<*>): Any? =
        throw UnsupportedOperationException("routes are written by addOrUpdate")
}
