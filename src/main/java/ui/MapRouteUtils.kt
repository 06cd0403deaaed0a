package ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PolylineOptions
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.BitmapUtils
import kotlin.math.abs

/**
 * Draws a planned route on a Huawei map: the route line, its start and end pins and the bounds that
 * frame it (the Huawei counterpart of TrainingTargetMapHelper).
 */
object MapRouteUtils {

    /**
     * Points closer than 0.0005 degrees on both axes count as the same place (about 50 m), so a
     * loop route ending near its start gets no end pin.
     */
    private fun isSameLocation(l1: LatLng, l2: LatLng): Boolean {
        val threshold = 0.0005
        return abs(l1.longitude - l2.longitude) < threshold && abs(l1.latitude - l2.latitude) < threshold
    }

    /**
     * The route as a wide background line with a narrower line drawn over it.
     */
    @JvmStatic
    fun drawRoute(context: Context, map: HuaweiMap, coordinates: List<LatLng>) {
        val outer = PolylineOptions()
            .color(ContextCompat.getColor(context, R.color.training_target_route_background))
            .width(10f)
        val inner = PolylineOptions()
            .color(ContextCompat.getColor(context, R.color.training_target_route_foreground))
            .width(6f)
        coordinates.forEach { point ->
            outer.add(point)
            inner.add(point)
        }
        map.addPolyline(outer)
        map.addPolyline(inner)
    }

    /**
     * A start pin at the first point and an end pin at the last one, unless the route ends where it
     * started. An empty route gets no pins; a drawable that cannot be made a bitmap is left out.
     */
    @JvmStatic
    fun drawRouteMarkers(context: Context, map: HuaweiMap, coordinates: List<LatLng>, startIcon: Int, endIcon: Int) {
        val start = coordinates.firstOrNull() ?: return
        addMarker(context, map, start, startIcon)
        val end = coordinates.last()
        if (coordinates.size > 1 && !isSameLocation(start, end)) {
            addMarker(context, map, end, endIcon)
        }
    }

    private fun addMarker(context: Context, map: HuaweiMap, position: LatLng, icon: Int) {
        val bitmap = BitmapUtils.toBitmap(ContextCompat.getDrawable(context, icon)) ?: return
        map.addMarker(
            MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        )
    }

    /**
     * Bounds that hold every point; the list must not be empty.
     */
    @JvmStatic
    fun getBounds(coordinates: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        coordinates.forEach { builder.include(it) }
        return builder.build()
    }
}
