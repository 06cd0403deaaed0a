/*
 * Route predicate that returns true for every planned route, so nothing is filtered out.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.favourites.PlannedRoute

/**
 * Accepts every route.
 */
internal object AllRoutesAccepted : Function1<PlannedRoute, Boolean> {
    override operator fun invoke(route: PlannedRoute): Boolean {
        return true
    }
}
