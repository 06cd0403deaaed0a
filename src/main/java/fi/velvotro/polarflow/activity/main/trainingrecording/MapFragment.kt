/*
 * Displays a live map during training recording: location updates from the caller move a sport
 * marker and a bearing marker, and while following is on they also recenter the camera. setRoute
 * replaces the drawn path. All map work waits for onMapReady, which stores huaweiMap, builds the
 * polyline, binds the two buttons and replays the queued update; before that, the update methods
 * only queue or do nothing. A user drag turns following off until the lock button or onResume
 * turns it back on. An animated recenter sets cameraMoving so that incoming updates do not
 * interrupt it.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ProgressLayoutBinding
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.common.util.CoordinateConverter
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.util.MapStyleHelper
import javax.inject.Inject

/**
 * Shows the live location, the bearing and the route for a recording; the latest update that
 * arrives before the map is ready is kept in pendingLocation.
 */
class MapFragment : InjectableTrainingRecordingFragment(), OnMapReadyCallback {
    private var huaweiMap: HuaweiMap? = null
    private var polylineOptions: PolylineOptions? = null
    private var polyline: Polyline? = null
    private var locationMarker: Marker? = null
    private var bearingMarker: Marker? = null
    private var cameraUpdate: CameraUpdate? = null
    /**
     * True only between an animated recenter from updateCamera and that animation's finish or
     * cancel; while set, onLocationUpdated leaves the camera alone.
     */
    private var cameraMoving: Boolean = false
    /**
     * Set by the first followed update; it lets setControlsVisible(false) hide the loading layout.
     */
    private var hasFirstLocation: Boolean = false
    /**
     * Last location drawn on the map; updateCamera does nothing while it is null.
     */
    private var lastLatLng: LatLng? = null
    private var binding: ProgressLayoutBinding? = null
    private var pendingLocation: LocationData? = null

    private val coordinateConverter = CoordinateConverter()

    /**
     * When true, each location update moves the camera onto the new point at zoom 16.
     */
    private var following = true

    private val cameraMoveStartedListener =
        HuaweiMap.OnCameraMoveStartedListener {
            // A move start reason of 1 turns following off, so later updates stop pulling the
            // camera back; any other reason leaves following as it was.
            if (it == 1) {
                following = false
            }
        }

    private val cameraMoveCallback =
        object : HuaweiMap.CancelableCallback {
            // Both outcomes clear the flag so that onLocationUpdated resumes its camera moves.
            override fun onCancel() {
                cameraMoving = false
            }

            override fun onFinish() {
                cameraMoving = false
            }
        }

    private val lockClickListener =
        View.OnClickListener {
            Logger.debug("TrainingRecordingWorkoutMapFragment", "Map is locked on user!")
            following = true
            // The move is animated, so cameraMoving blocks per-update moves until it ends; with no
            // lastLatLng yet, nothing moves.
            updateCamera(16.0F, animate = true)
        }

    private val mapTypeClickListener =
        View.OnClickListener {
            val currentMapType = trainingRecordingPreferences.mapType
            // Cycles the map type 1 -> 3 -> 4 -> 1
            val newType =
                when (currentMapType) {
                    1 -> 3
                    3 -> 4
                    else -> 1
                }
            // Before the map is ready, a click changes neither the preference nor the map.
            huaweiMap?.let {
                Logger.debug("TrainingRecordingWorkoutMapFragment", "Map type changed to : $newType")
                trainingRecordingPreferences.mapType = newType
                it.mapType = newType
                // Recenters on lastLatLng without animation at a slightly lower zoom, e.g. 16.0
                // becomes 15.99, even when following is off.
                updateCamera(it.cameraPosition.zoom - 0.01f, animate = false)
            }
        }

    @Inject
    lateinit var trainingRecordingPreferences: TrainingRecordingPreferences

    @Inject
    lateinit var huaWeiMapUtils: MapStyleHelper

    private fun bindClickListeners() {
        binding?.bottomDivider?.setOnClickListener(lockClickListener)
        binding?.topDivider?.setOnClickListener(mapTypeClickListener)
    }

    private fun updateMarkers(
        latLng: LatLng,
        relativeBearing: Float
    ) {
        huaweiMap?.let { map ->
            val locMarker = locationMarker
            // The first call creates both markers; later calls only move them and update the
            // bearing marker's rotation.
            if (locMarker == null) {
                locationMarker =
                    map.addMarker(
                        MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .icon(createSportMarkerIcon())
                            .position(latLng)
                    )
                bearingMarker =
                    map.addMarker(
                        MarkerOptions()
                            .icon(createLocationIcon())
                            .position(latLng)
                            .rotation(relativeBearing)
                    )
            } else {
                locMarker.position = latLng
                bearingMarker?.apply {
                    position = latLng
                    rotation = relativeBearing
                }
            }
        }
    }

    private fun createLocationIcon(): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            FormatUtils.drawableToBitmap(
                ContextCompat.getDrawable(BaseApplication.appContext, R.drawable.trainingrecording_ic_location_bagde)
            )
        )

    /**
     * Makes the arrow's rotation relative to the camera bearing, e.g. a heading of 90 with the map
     * rotated to 30 gives 60. Results are not wrapped, so 10 minus 350 gives -340, and with no map
     * the result is 0.
     */
    private fun toRelativeBearing(originalBearing: Float): Float = huaweiMap?.let { originalBearing - it.cameraPosition.bearing } ?: 0f

    private fun createSportMarkerIcon(): BitmapDescriptor {
        // The icon uses the sport selected when the marker is created; a later sport change does
        // not redraw an existing marker.
        val selectedSportId = trainingRecordingPreferences.selectedSportId
        val iconProvider = RecordingIconProvider
        return BitmapDescriptorFactory.fromBitmap(
            iconProvider.getSensorIconSecondary(selectedSportId)
        )
    }

    /**
     * Queued in pendingLocation while the map is not ready; lastLatLng is still the last point the lock and map type
     * buttons can center on.
     */
    fun onLocationUpdated(locationData: LocationData) {
        if (huaweiMap != null) {
            val latLng = LatLng(locationData.latitude, locationData.longitude)
            if (following) {
                // cameraUpdate is still null only before the first followed update gets here, so
                // the loading layout is hidden once.
                if (cameraUpdate == null) {
                    hasFirstLocation = true
                    binding?.loadingLayout?.visibility = View.GONE
                }
                // Skipping the move keeps an animation started from the lock button from being cut
                // off; the markers below still move.
                if (!cameraMoving) {
                    cameraUpdate =
                        CameraUpdateFactory.newLatLngZoom(latLng, 16.0f).also {
                            huaweiMap?.moveCamera(it)
                        }
                }
            }
            updateMarkers(latLng, toRelativeBearing(locationData.bearing.toFloat()))
            lastLatLng = latLng
        } else {
            pendingLocation = locationData
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The SDK is initialized before the child map fragment is asked for its map; the cast
        // throws if R.id.map is missing or is not a SupportMapFragment.
        MapsInitializer.initialize(context)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map)
        (mapFragment as SupportMapFragment).getMapAsync(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProgressLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that binding-based calls made after the view is gone become no-ops.
        binding = null
    }

    override fun onMapReady(map: HuaweiMap?) {
        map?.let { hMap ->
            Logger.debug("TrainingRecordingWorkoutMapFragment", "Map is ready!")
            huaweiMap = hMap

            // Returning true consumes marker taps, so the map's default marker handling does not
            // run.
            hMap.setOnMarkerClickListener { true }
            hMap.setOnCameraMoveStartedListener(cameraMoveStartedListener)
            // Restores the type last chosen with the map type button.
            hMap.mapType = trainingRecordingPreferences.mapType

            hMap.uiSettings.isMyLocationButtonEnabled = false
            hMap.uiSettings.isZoomControlsEnabled = false

            huaWeiMapUtils.applyMapStyle(hMap)
            val color =
                ContextCompat.getColor(BaseApplication.appContext, R.color.polar_sport_blue)
            polylineOptions = PolylineOptions().color(color)
            polyline =
                hMap.addPolyline(polylineOptions).apply {
                    width = 6f
                }

            // Bound here rather than in onCreateView, so both buttons act only once huaweiMap
            // exists.
            bindClickListeners()

            val locationData = pendingLocation
            // Replayed after the polyline and listeners are set up so that the first marker and
            // camera position get drawn; then cleared so it is not replayed again.
            if (locationData != null) {
                onLocationUpdated(locationData)
                pendingLocation = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground resumes following, even if the user had dragged the map
        // away.
        following = true
    }

    fun setRoute(latLngList: List<LatLng>) {
        // Replaces the whole path; a call made before onMapReady is dropped because polyline is
        // still null.
        polyline?.points = latLngList
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            binding?.loadingLayout?.visibility = View.VISIBLE
            binding?.titleText?.visibility = View.VISIBLE
        } else {
            // Hiding keeps the loading layout up until a first location has been shown.
            if (hasFirstLocation) {
                binding?.loadingLayout?.visibility = View.GONE
            }
            binding?.titleText?.visibility = View.GONE
        }
    }

    private fun updateCamera(
        zoom: Float,
        animate: Boolean
    ) {
        lastLatLng?.let {
            huaweiMap?.let { map ->
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, zoom)
                if (animate) {
                    cameraMoving = true
                    map.animateCamera(cameraUpdate, cameraMoveCallback)
                } else {
                    map.moveCamera(cameraUpdate)
                }
            }
        }
    }

    companion object {
        fun create(): MapFragment = MapFragment()
    }
}
