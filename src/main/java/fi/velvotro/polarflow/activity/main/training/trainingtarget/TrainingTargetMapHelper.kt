/*
 * Draws a route on a GoogleMap and derives data around it: a two-layer outlined polyline, start
 * and end pin markers, a bounds box and the user's current position. Every member is in the
 * companion of an abstract class and marked @JvmStatic, so Java code calls them as statics without
 * an instance. The route methods read the same ordered list, with index 0 as the start and the
 * last element as the end.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.util.BitmapUtils
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

abstract class TrainingTargetMapHelper {

    companion object {

        /**
         * Compares both axes in degrees with a strict less-than, so two points match only when
         * latitude and longitude each differ by under the threshold.
         */
        private fun isSameLocation(l1: LatLng, l2: LatLng): Boolean {
            val threshold = 0.0005f  // about 50m
            return (abs(l1.longitude - l2.longitude) < threshold &&
                    abs(l1.latitude - l2.latitude) < threshold)
        }

        @JvmStatic
        fun drawRoutePolylines(
            context: Context,
            googleMap: GoogleMap,
            latLngList: List<LatLng>
        ) {
            val routePolylineColor = ContextCompat.getColor(context, R.color.training_target_route_background)
            val routePolylineInnerColor = ContextCompat.getColor(context, R.color.training_target_route_foreground)

            // The wider line takes the background color and the narrower one the foreground color,
            // so widths 10 and 6 leave a border of 2 on each side.
            val polylineOptions = PolylineOptions().color(routePolylineColor).width(10f)
            val polylineInner = googleMap.addPolyline(polylineOptions)
            val polylineInnerOptions = PolylineOptions().color(routePolylineInnerColor).width(6f)
            val polylineOuter = googleMap.addPolyline(polylineInnerOptions)
            latLngList.map { pp ->
                polylineInnerOptions.add(pp)
                polylineOptions.add(pp)
            }
            // Both map polylines were added before any points were collected; these assignments
            // push the filled point lists onto them.
            polylineInner.points = polylineOptions.points
            polylineOuter.points = polylineInnerOptions.points
        }

        @JvmStatic
        fun addStartEndMarkers(
            context: Context,
            googleMap: GoogleMap,
            latLngList: List<LatLng>,
            startIcon: Int,
            endIcon: Int
        ) {
            val startPinDrawable = BitmapUtils.toBitmap(ContextCompat.getDrawable(context, startIcon))

            // An empty list throws here, so at least one point is required.
            val startLatLng: LatLng = latLngList[0]
            if (startPinDrawable != null) {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(startLatLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(startPinDrawable))
                )
            }
            if (latLngList.size > 1) {
                val endLatLng: LatLng = latLngList[latLngList.size - 1]
                // The end pin is dropped for loop routes: start (60.1700, 24.9400) and end
                // (60.1703, 24.9402) differ by 0.0003 and 0.0002, both under 0.0005, so only the
                // start pin shows.
                if (!isSameLocation(endLatLng, startLatLng)) {
                    val endPinDrawable = BitmapUtils.toBitmap(ContextCompat.getDrawable(context, endIcon))
                    if (endPinDrawable != null) {
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(endLatLng)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(endPinDrawable))
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun buildBounds(latLngList: List<LatLng>): LatLngBounds {
            val boundsBuilder = LatLngBounds.builder()
            latLngList.map { element: LatLng ->
                boundsBuilder.include(element)
            }
            // An empty list leaves the builder with no points, which build() rejects with an
            // exception.
            return boundsBuilder.build()
        }

        @JvmStatic
        fun getUserLatLng(locationProvider: LocationProvider): LatLng = runBlocking {
            locationProvider.awaitCurrentLocation()
        }.let { location: Location ->
            LatLng(location.latitude, location.longitude)
        }

    }

}
