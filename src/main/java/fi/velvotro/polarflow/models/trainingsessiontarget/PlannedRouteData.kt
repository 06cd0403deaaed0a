/*
 * Turns a route or route segment message into a list of map coordinates, taking each route point's
 * latitude and longitude in order. A null message gives an empty list.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.huawei.hms.maps.model.LatLng
import com.velvotro.services.datamodel.route.RouteDataModelProto
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto

data class PlannedRouteData(val coordinates: List<LatLng>) {

    companion object {
        fun build(routeSegment: RouteSegmentDataModelProto.Segment?): PlannedRouteData =
                PlannedRouteData(routeSegment?.routePointsList?.map { point -> LatLng(point.location.latitude, point.location.longitude) }
                        ?: listOf())

        fun build(route: RouteDataModelProto.Route?): PlannedRouteData =
                PlannedRouteData(route?.routePointsList?.map { point -> LatLng(point.location.latitude, point.location.longitude) }
                        ?: listOf())
    }

    /**
     * Returns false for routes built from a null message, since build falls back to an empty list.
     */
    fun isValid(): Boolean {
        return coordinates.isNotEmpty()
    }
}
