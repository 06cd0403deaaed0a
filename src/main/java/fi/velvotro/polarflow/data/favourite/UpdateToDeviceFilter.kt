package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.favourites.PlannedRoute

/**
 * Accepts only routes marked to be updated to the device.
 */
internal object UpdateToDeviceFilter : Function1<PlannedRoute, Boolean> {
    /**
     * Routes not flagged for update are excluded.
     */
    override operator fun invoke(route: PlannedRoute): Boolean {
        return route.updateToDevice
    }
}
