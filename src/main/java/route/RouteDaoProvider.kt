package route

import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

/**
 * Provides the route domain's dao (the Room accessor of routes and route segments).
 */
object RouteDaoProvider {
    fun provideRouteDao(dao: RouteRoomDao, user: CurrentUserProvider): RouteDao = RouteRoomAccessor(dao, user)
}
