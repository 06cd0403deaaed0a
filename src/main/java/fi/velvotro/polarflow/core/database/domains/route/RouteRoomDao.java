package fi.velvotro.polarflow.core.database.domains.route;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RouteRoomDao {
    /**
     * Method to return the user route from the database.
     *
     * @param userId  user id
     * @param routeId route id
     * @return @RouteRoomEntity
     */
    RouteRoomEntity getUserRoute(long userId, String routeId);

    /**
     * Suspending insert; the continuation carries the coroutine, and the returned Object is either
     * the result or a suspension marker.
     */
    Object insertUserRoute(RouteRoomEntity route,
                           Continuation<? super Unit> continuation);

    /**
     * Suspending update; the continuation carries the coroutine, and the returned Object is either
     * the result or a suspension marker.
     */
    Object updateRouteRoomEntity(RouteRoomEntity route,
                                 Continuation<? super Unit> continuation);

}
