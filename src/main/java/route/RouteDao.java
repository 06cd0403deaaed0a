/*
 * Declares route data access on top of the changelog add-data contract: four operations that take
 * a route string and a continuation, plus direct lookups of a route, its segment and its sync flag
 * by route id.
 */
package route;

import coroutine.Continuation;
import com.velvotro.services.datamodel.route.RouteDataModelProto.UserRoute;
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto.UserRouteSegment;
import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;

/**
 * Every method takes a Continuation last and returns an untyped Object result.
 */
public interface RouteDao extends ChangelogAddDataDao {
    Object fetchRoute(String route, Continuation continuation);

    Object updateRoute(String route, Continuation continuation);

    Object insertRoute(String route, Continuation continuation);

    Object deleteRoute(String route, Continuation continuation);

    UserRoute getUserRoute(String routeId);

    UserRouteSegment getUserRouteSegment(String routeId);

    boolean isSynced(String routeId);

    /**
     * Unlike the other continuation-taking methods, this one uses the Kotlin coroutine
     * continuation type, bounded to complete with Unit.
     */
    Object markUpdated(String routeId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
