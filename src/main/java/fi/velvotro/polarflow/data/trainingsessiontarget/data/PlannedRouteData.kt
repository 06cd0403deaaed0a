/*
 * Holds a planned route as a list of map coordinates. It builds that list from a proto route made
 * of a start location and integer x/y offsets. Each offset is measured from the start point, not
 * from the point before it, and is placed on a sphere with the great-circle destination formula.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import com.huawei.hms.maps.model.LatLng

import fi.velvotro.remote.representation.protobuf.Route

data class PlannedRouteData(val coordinates: List<LatLng>) {

    fun isValid(): Boolean {
        return coordinates.isNotEmpty()
    }

    companion object {

        /**
         * Divides the distance by the mean Earth radius in meters to get an angular distance. It
         * then applies the spherical destination-point formula. The resulting longitude is not
         * wrapped into the -180..180 range.
         */
        private fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
            val EARTH_RADIUS = 6371009.0
            var distance = distance / EARTH_RADIUS
            val heading = Math.toRadians(heading)

            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val cosDistance = Math.cos(distance)
            val sinDistance = Math.sin(distance)
            val sinFromLat = Math.sin(fromLat)
            val cosFromLat = Math.cos(fromLat)
            val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading)
            val dLon = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat
            )

            return LatLng(
                Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLon)
            )
        }

        private fun getLatLngFromDelta(location: LatLng, x: Int, y: Int): LatLng {
            // calculate angle and distance from the start location using polar coordinates
            val angle = Math.toDegrees(Math.PI / 2 - Math.atan2(y.toDouble(), x.toDouble()))
            val distance = Math.sqrt(
                (
                    Math.pow(
                        x.toDouble(),
                        2.0
                    ) + Math.pow(y.toDouble(), 2.0)
                    )
            )
            // calculate real lat lon, based on start location and angle and distance from it
            return computeOffset(location, distance, angle)
        }

        /**
         * A null route yields an empty list, which isValid reports as false; otherwise the start
         * point comes first, followed by one coordinate per offset.
         */
        fun build(route: Route.PbPlannedRoute?): PlannedRouteData {
            val coordinates = mutableListOf<LatLng>()
            if (route != null) {
                val startLatLng = LatLng(route.startLocation.latitude, route.startLocation.longitude)
                coordinates.add(startLatLng)
                route.pointList.forEach {
                    val currentPoint = getLatLngFromDelta(startLatLng, it.xOffset, it.yOffset)
                    coordinates.add(currentPoint)
                }
            }
            return PlannedRouteData(coordinates)
        }
    }
}
