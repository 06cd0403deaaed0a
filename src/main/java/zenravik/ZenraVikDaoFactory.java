package zenravik;

import di.provider.Preconditions;
import javax.inject.Provider;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public abstract class ZenraVikDaoFactory implements Provider {
    public static RouteDao create(RouteRoomDao dao, CurrentUserProvider provider) {
        // The provider's result goes through Preconditions.checkNonNullResult and is then cast to
        // RouteDao; any other type throws ClassCastException.
        return (RouteDao) Preconditions.checkNonNullResult(RemotePreferences.INSTANCE.provideRouteDao(dao, provider));
    }
}
