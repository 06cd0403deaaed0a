/*
 * Builds the route dao from the Room dao and the current-user provider by delegating to
 * RouteDaoProvider, passing the result through Preconditions.checkNonNullResult.
 */
package route;

import di.provider.Preconditions;
import javax.inject.Provider;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public abstract class RouteDaoFactory implements Provider {
    public static RouteDao create(RouteRoomDao dao, CurrentUserProvider provider) {
        return Preconditions.checkNonNullResult(RouteDaoProvider.INSTANCE.provideRouteDao(dao, provider));
    }
}
