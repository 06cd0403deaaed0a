/*
 * Draws a live training route on a Huawei map. Each fix passed to showLocation is appended to the
 * route, refiltered and drawn as a red polyline, with a position marker and a rotated heading
 * triangle. If a fix arrives before the map is ready, only the latest one is kept in
 * pendingLocation and replayed in onMapReady. The camera follows the user until a touch gesture
 * moves it, and the lock button turns following back on with an animated zoom. While that
 * animation runs, showLocation does not move the camera. A second button cycles the stored map
 * type.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
import databinding.FragmentTrainingRecordingWorkoutMapBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.SessionDataMerger
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.service.trainingrecording.TrainingMapIcons
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.BitmapUtils
import preferences.AppEventReporter

class TrainingRecordingWorkoutMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set only in onMapReady; drawRoute checks that polyline is initialized, so it does nothing
     * until the map is ready.
     */
    private lateinit var polylineOptions: PolylineOptions
    private lateinit var polyline: Polyline
    private var huaweiMap: HuaweiMap? = null
    private var positionMarker: Marker? = null
    private var headingMarker: Marker? = null
    /**
     * Once this is non-null, showLocation stops hiding the overlay, so the overlay is hidden only
     * up to the first camera update.
     */
    private var pendingCameraUpdate: CameraUpdate? = null
    /**
     * When true, each fix recentres the camera; a user gesture clears it, and onResume or the lock
     * button sets it again.
     */
    private var followUser: Boolean = true
    /**
     * True only while the lock-button animation runs; cameraCallback clears it when the animation
     * finishes or is cancelled.
     */
    private var isAnimatingCamera: Boolean = false
    /**
     * Records that showLocation hid the overlay, so setMapViewsVisible(false) hides it again
     * rather than leaving it shown.
     */
    private var layoutHidden: Boolean = false
    /**
     * Holds the filtered route as last drawn; each new fix is appended to this list and the whole
     * list is filtered again.
     */
    private var routePoints: List<LatLng> = emptyList()
    private var binding: FragmentTrainingRecordingWorkoutMapBinding? = null
    /**
     * Holds only one fix; a later fix replaces an earlier one, so earlier fixes received before
     * the map was ready are not drawn.
     */
    private var pendingLocation: LocationData? = null

    private val cameraMoveListener = HuaweiMap.OnCameraMoveStartedListener { reason ->
        onCameraMoveStarted(reason)
    }

    private val cameraCallback = object : HuaweiMap.CancelableCallback {
        override fun onCancel() {
            setCameraAnimating(false)
        }

        override fun onFinish() {
            setCameraAnimating(false)
        }
    }
    private val lockClickListener = View.OnClickListener {
        onLockClick(it)
    }
    private val mapTypeClickListener = View.OnClickListener {
        onMapTypeClick(it)
    }

    /**
     * The cast throws if the layout has no map fragment with this id, so the layout must contain
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.training_recording_workout_map_fragment)
            as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding lives from here to onDestroyView; every other method reaches it through safe
        // calls, so calls made after the view is destroyed skip UI changes.
        binding = FragmentTrainingRecordingWorkoutMapBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Runs once the map is available and does all map setup; a null map leaves the fragment inert
     * and keeps any pending fix.
     */
    override fun onMapReady(map: HuaweiMap?) {
        if (map != null) {
            AppLogger.d(TAG, "Map is ready!")
            this.huaweiMap = map
            map.setOnMarkerClickListener { marker ->
                return@setOnMarkerClickListener onMarkerClick(marker)
            }
            map.setOnCameraMoveStartedListener(cameraMoveListener)
            // Restores the map type saved by onMapTypeClick.
            map.mapType = AppEventReporter.getMapType()
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            val mapLineColor = ContextCompat.getColor(BaseApplication.appContext, R.color.map_route_red)
            this.polylineOptions = PolylineOptions().color(mapLineColor)
            this.polyline = map.addPolyline(this.polylineOptions).apply { this.width = 6f }
            bindClickListeners()
            // Replayed after the polyline exists, so the pending fix is drawn too.
            pendingLocation?.let { location ->
                showLocation(location)
                pendingLocation = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.followUser = true
    }

    /**
     * Returning true consumes the click, so the map's default marker-click handling does not run.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    private fun onCameraMoveStarted(reason: Int) {
        // Only touch gestures stop following; the moveCamera and animateCamera calls in this class
        // leave followUser unchanged.
        if (reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            followUser = false
        }
    }

    private fun getPositionIcon(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            TrainingMapIcons.createPositionBitmap(AppEventReporter.getPositionIconStyle())
        )
    }

    private fun getTriangleIcon(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(BaseApplication.appContext, R.drawable.red_triangle_padded))
        )
    }

    fun showLocation(locationData: LocationData) {
        val map = huaweiMap
        if (map != null) {
            val latLng = LatLng(locationData.latitude, locationData.longitude)
            // The new fix is added to the previous filtered points before drawRoute filters the
            // combined list again.
            drawRoute(routePoints + latLng)

            if (followUser) {
                if (pendingCameraUpdate == null) {
                    layoutHidden = true
                    binding?.overlayLayout?.visibility = View.GONE
                }
                // Skipped during the lock animation, so a new fix does not interrupt it; the fix
                // is still drawn and the markers still move.
                if (!this.isAnimatingCamera) {
                    // Follow mode always uses zoom 16, the same level the lock button animates to.
                    val update = CameraUpdateFactory.newLatLngZoom(latLng, 16.toFloat())
                    pendingCameraUpdate = update
                    map.moveCamera(update)
                }
            }
            updateMarkers(latLng, getRelativeBearing(locationData.bearing.toFloat()))
        } else {
            pendingLocation = locationData
        }
    }

    /**
     * Showing makes both overlay and info text visible; hiding always removes the info text but
     * removes the overlay only if showLocation hid it before.
     */
    fun setMapViewsVisible(visible: Boolean) {
        if (visible) {
            binding?.overlayLayout?.visibility = View.VISIBLE
            binding?.infoText?.visibility = View.VISIBLE
        } else if (!visible) {
            if (layoutHidden) {
                binding?.overlayLayout?.visibility = View.GONE
            }
            binding?.infoText?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole line on each call: it clears the option points, filters the given list
     * into routePoints, re-adds those points and copies them to the polyline.
     */
    fun drawRoute(latLngList: List<LatLng>) {
        if (this::polyline.isInitialized) {
            polylineOptions.points.run { removeAll { true } }
            routePoints = SessionDataMerger.filterToRoutePoints(latLngList)
            routePoints.forEach { latLng ->
                polylineOptions.add(latLng)
            }
            polyline.points = polylineOptions.points
        }
    }

    /**
     * Rotates the heading so it stays correct on a rotated map; for example, a bearing of 90 with
     * a camera bearing of 30 gives 60. Without a map, it returns 0.
     */
    private fun getRelativeBearing(bearing: Float): Float {
        val map = this.huaweiMap ?: return 0F
        return bearing - map.cameraPosition.bearing
    }

    private fun onLockClick(view: View) {
        AppLogger.d(TAG, "Map is locked on user!")
        followUser = true
        applyCameraZoom(16f, true)
    }

    private fun onMapTypeClick(view: View) {
        // Cycles 1 to 3, 3 to 4, and any other value, including 4, back to 1.
        val nextMapType = when (AppEventReporter.getMapType()) {
            3 -> 4
            1 -> 3
            else -> 1
        }

        val map = huaweiMap
        if (map != null) {
            AppLogger.d(TAG, "Map type changed to : $nextMapType")
            AppEventReporter.setMapType(nextMapType)
            map.mapType = nextMapType
            // Keeps the current camera target with the zoom lowered by 0.01, e.g. 16 becomes
            // 15.99.
            map.moveCamera(CameraUpdateFactory.zoomTo(map.cameraPosition.zoom - 0.01f))
        }
    }

    /**
     * Builds a camera update centred on the latest known position at the given zoom, and applies
     * it with or without animation.
     */
    private fun applyCameraZoom(zoomLevel: Float, isAnimated: Boolean) {
        val map = huaweiMap
        if (map != null) {
            // Centres on the newest fix shown by the position marker, else the last route point;
            // does nothing if no location has been drawn yet.
            val target = positionMarker?.position ?: routePoints.lastOrNull() ?: return
            val update = CameraUpdateFactory.newLatLngZoom(target, zoomLevel)
            pendingCameraUpdate = update
            if (isAnimated) {
                // Set before animateCamera starts, so fixes arriving during the animation do not
                // call moveCamera and cut it short.
                isAnimatingCamera = true
                map.animateCamera(update, cameraCallback)
            } else if (!isAnimated) {
                map.moveCamera(update)
            }
        }
    }

    private fun setCameraAnimating(isAnimating: Boolean) {
        this.isAnimatingCamera = isAnimating
    }

    private fun bindClickListeners() {
        binding?.lockButton?.let { it.setOnClickListener(lockClickListener) }
        binding?.mapTypeButton?.let { it.setOnClickListener(mapTypeClickListener) }
    }

    /**
     * The first call creates both markers at the fix; later calls only move them and turn the
     * triangle.
     */
    private fun updateMarkers(latLng: LatLng, relativeHeading: Float) {
        val map = huaweiMap
        if (map != null) {
            if (positionMarker == null) {
                // The position icon is centred on the fix with a 0.5/0.5 anchor, while the
                // triangle keeps the default anchor.
                val markerOptions = MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(getPositionIcon())
                    .position(latLng)
                positionMarker = map.addMarker(markerOptions)

                val triangleMarkerOptions = MarkerOptions()
                    .icon(getTriangleIcon())
                    .position(latLng)
                    .rotation(relativeHeading)
                headingMarker = map.addMarker(triangleMarkerOptions)
            } else {
                positionMarker?.position = latLng
                headingMarker?.let { marker ->
                    marker.position = latLng
                    marker.rotation = relativeHeading
                }
            }
        }
    }

    companion object {
        const val TAG = "TrainingRecordingWorkoutMapFragment"

        /**
         * Takes no arguments; all state starts at the field defaults.
         */
        fun newInstance(): TrainingRecordingWorkoutMapFragment {
            return TrainingRecordingWorkoutMapFragment()
        }
    }
}
