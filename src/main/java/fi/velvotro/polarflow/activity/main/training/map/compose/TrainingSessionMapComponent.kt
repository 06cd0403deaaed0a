/*
 * Renders a training session route on a Google Map that takes no gestures. It waits until the map
 * has loaded, the route is drawn and the camera has settled on the route bounds, then takes one
 * snapshot and reports it to the caller. The public composable reads the map style, type and delay
 * settings from an injected map helper and hands them to a private map composable. That composable
 * keeps five Boolean states, set by the map-loaded callback, a route-drawing map effect and a
 * camera-settle flow. Derived states combine these flags to decide when to take the snapshot and
 * when to lift the placeholder.
 */
package fi.velvotro.polarflow.activity.main.training.map.compose

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState

import dagger.hilt.android.EntryPointAccessors

import fi.velvotro.polarflow.activity.compose.LocalPlatformColors
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotType
import fi.velvotro.polarflow.util.MapHelper

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take

import maproute.RouteDrawer
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.FilteredFlow

/**
 * Functional Compose implementation of map component, using Google Compose maps.
 *
 * @param modifier                      Modifier to be applied for the layout
 * @param trainingSessionMapExercise    Exercise to be drawn
 * @param snapshotTheme                 Theme to be used for the snapshots
 * @param snapshotType                  Type of the snapshot
 * @param initializationDelay           Delay in milliseconds after which map initialization begins
 * @param onMapSnapshot                 Callback triggered when map takes snapshot
 */
@Composable
fun TrainingSessionMapComponent(
    modifier: Modifier,
    trainingSessionMapExercise: Exercise,
    snapshotTheme: MapSnapshotTheme,
    snapshotType: MapSnapshotType,
    initializationDelay: Long = 1000,
    onMapSnapshot: ((Bitmap, MapSnapshotTheme, MapSnapshotType) -> Unit)? = null
) {
    // EntryPointAccessors.fromApplication needs the application context, not the context of the
    // current screen.
    val application =
        LocalContext.current.applicationContext

    // Looked up once per composition with no keys, so the same helper serves every later
    // recomposition.
    val mapSettings = remember {
        EntryPointAccessors.fromApplication(
            application, TrainingSessionMapEntryPoint::class.java
        ).mapHelper()
    }

    // The theme and type act only as keys: changing either rebuilds the properties, but the style
    // and map type values themselves come from the helper.
    val mapProperties =
        remember(snapshotTheme, snapshotType) {
            mutableStateOf(
                MapProperties(
                    mapStyleOptions = mapSettings.mapStyleOptions(),
                    mapType = mapSettings.mapType()
                )
            )
        }

    // Shadows the parameter and is remembered with no keys, so the value chosen on first
    // composition stays even if the caller later passes another delay. When the helper disables
    // the delay, the default of 1000 ms becomes 0.
    @Suppress("NAME_SHADOWING", "UNUSED_VALUE")
    val initializationDelay = remember {
        if (mapSettings.isInitializationDelayDisabled()) 0L else initializationDelay
    }

    // Passed to the private map as its camera reset action, which handleMapLoaded runs just before
    // it sets the loaded flag.
    val onMapReset = remember(mapSettings) {
        {
            mapSettings.onMapLoaded()
        }
    }

    // Binds the current theme and type so the inner map only deals in bitmaps; when no callback
    // was given, the snapshot is dropped.
    val modifiedSnapshotListener: (Bitmap) -> Unit = remember(snapshotTheme, snapshotType, onMapSnapshot) {
        { snapshot: Bitmap ->
            onMapSnapshot?.invoke(snapshot, snapshotTheme, snapshotType)
        }
    }

    GoogleMapComponent(
        modifier = modifier,
        trainingSessionMapExercise = trainingSessionMapExercise,
        mapProperties = getMapProperties(mapProperties),
        initializationDelay = initializationDelay,
        onCameraReset = onMapReset,
        onMapSnapshot = modifiedSnapshotListener
    )
}

/**
 * Moves the map through its setup steps in order: wait out the delay, compose the map, draw the
 * route once loaded, fit the camera to the route bounds and wait for it to stop, then take one
 * snapshot. Each step writes a remembered flag that the next step's effect key or derived state
 * reads.
 */
@Suppress("NAME_SHADOWING", "UNUSED_VALUE")
@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun GoogleMapComponent(
    modifier: Modifier,
    trainingSessionMapExercise: Exercise,
    mapProperties: MapProperties,
    initializationDelay: Long,
    onCameraReset: () -> Unit,
    onMapSnapshot: ((Bitmap) -> Unit)? = null
) {
    // Starts true when the delay is 0, so the map composes on the first frame; otherwise it
    // becomes true after the delay, for example 1000 ms later.
    val isReadyToInitialize = remember { mutableStateOf(initializationDelay == 0L) }
    val isMapLoaded = remember { mutableStateOf(false) }
    val isRouteDrawn = remember { mutableStateOf(false) }
    // Set only by CameraIdleCollector, after the camera has been moved to the route bounds.
    val hasCameraFinishedMoving = remember { mutableStateOf(false) }
    val isSnapshotTaken = remember { mutableStateOf(false) }

    // Derived, so readers recompose only when the combined result changes, not on every change to
    // one of the three flags.
    val isMapReady = remember {
        derivedStateOf { canInitializeMap(isMapLoaded, isRouteDrawn, hasCameraFinishedMoving) }
    }

    // True only between the map becoming ready and the first snapshot. Setting isSnapshotTaken
    // turns it back to false, which limits the map to a single snapshot.
    val readyToTakeSnapshot = remember { derivedStateOf { shouldTakeSnapshot(isMapReady, isSnapshotTaken) } }

    // With a zero delay this writes a flag that is already true; the map itself is composed only
    // once the flag is true.
    LaunchedEffect(initializationDelay) {
        delay(initializationDelay)
        setInitialized(isReadyToInitialize, true)
    }

    // All segment points flattened into one list, recomputed when a different exercise object is
    // passed.
    val routePoints = remember(trainingSessionMapExercise) { mutableStateOf(trainingSessionMapExercise.segments.flatMap { it.points }) }
    // Keyed on the points list value, so the bounds are recomputed whenever the flattened points
    // change.
    val latLngBounds = remember(getRoutePoints(routePoints)) { mutableStateOf(MapHelper.calculateLatLngBounds(getRoutePoints(routePoints))) }

    // Initial position only: the camera starts at zoom 10 on the bounds centre until the map has
    // loaded and the bounds fit below replaces it.
    val cameraPositionState =
        rememberCameraPositionState {
            moveCameraToCenter(latLngBounds, this)
        }

    // Restarts when loading finishes or the bounds change. Before loading it does nothing, because
    // a bounds update given only padding relies on the map having been laid out.
    LaunchedEffect(isMapLoaded(isMapLoaded), getLatLngBoundsState(latLngBounds)) {
        if (isMapLoaded(isMapLoaded)) {
            // Fits the whole route with 80 pixels of padding on each side.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(getLatLngBoundsState(latLngBounds), 80)
            cameraPositionState.move(cameraUpdate)

            // Watches isMoving through Compose snapshots; distinctUntilChanged drops repeated
            // values, so each start or stop shows up once.
            val resultFlow = snapshotFlow { cameraPositionState.isMoving }
                .distinctUntilChanged()

            // take(1) ends the collection after the first value that gets through the filter. The
            // collector then marks the camera finished, which sets the last of the three readiness
            // flags.
            FilteredFlow(resultFlow)
                .take(1)
                .collect(CameraIdleCollector(hasCameraFinishedMoving))
        }
    }

    Box(modifier = modifier) {
        // Until the delay has passed, the Box shows only the placeholder.
        if (isMapVisible(isReadyToInitialize)) {
            // All gestures and controls are off, so the camera stays where the code puts it for
            // the snapshot.
            GoogleMap(
                modifier = Modifier.matchParentSize(),
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    rotationGesturesEnabled = false,
                    scrollGesturesEnabled = false,
                    tiltGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false
                ),
                onMapLoaded = { handleMapLoaded(onCameraReset, isMapLoaded) }
            ) {
                // Keyed on the loaded flag so it reruns when loading finishes; the route flag
                // keeps the route from being drawn twice if the effect runs again.
                MapEffect(isMapLoaded(isMapLoaded)) { map ->
                    if (isMapLoaded(isMapLoaded) && !isRouteDrawn(isRouteDrawn)) {
                        map.drawRouteOnMap(trainingSessionMapExercise)
                        setRouteDrawn(isRouteDrawn, true)
                    }
                }

                // Reruns whenever the ready flag flips. Once the snapshot sets isSnapshotTaken,
                // the flag goes false and the rerun returns at once.
                MapEffect(isReadyToTakeSnapshot(readyToTakeSnapshot)) { map ->
                    if (!isReadyToTakeSnapshot(readyToTakeSnapshot)) return@MapEffect

                    // Suspends this effect until the map hands the bitmap to MapSnapshotCallback,
                    // which resumes the continuation with it.
                    val snapshot = suspendCoroutine { continuation ->
                        map.snapshot(MapSnapshotCallback(continuation), null)
                    }

                    onMapSnapshot?.invoke(snapshot)
                    // Set last, so the effect key does not change and cancel this effect before
                    // the bitmap has been delivered.
                    setSnapshotTaken(isSnapshotTaken, true)
                }
            }
        }

        // Covers the map at the same size; later Box children draw on top, so the placeholder
        // below covers both.
        Surface(
            modifier =
            Modifier.matchParentSize(),
            color = Color.Transparent
        ) { }

        // Placeholder is shown until the map is loaded, the route drawn and the camera has stopped
        MapPlaceholder(
            !isMapReady.getReadyToTakeFlag(),
            Modifier.matchParentSize()
                .background(LocalPlatformColors.current.background())
        )
    }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun getMapProperties(mapProperties: MutableState<MapProperties>) = mapProperties.value

@Suppress("NOTHING_TO_INLINE")
private inline fun isMapLoaded(mapLoaded: MutableState<Boolean>): Boolean = mapLoaded.getMapLoadedState()

@Suppress("NOTHING_TO_INLINE")
private inline fun isRouteDrawn(routeDrawn: MutableState<Boolean>): Boolean = routeDrawn.getRouteDrawnState()

@Suppress("NOTHING_TO_INLINE")
private inline fun setRouteDrawn(routeDrawn: MutableState<Boolean>, value: Boolean) {
    routeDrawn.setRouteDrawnState(value)
}

/**
 * Internal rather than private like its neighbours, because CameraIdleCollector calls it from
 * another file.
 */
internal fun setCameraFinishedMoving(finished: MutableState<Boolean>, value: Boolean) {
    finished.setCameraFinishedState(value)
}

@Suppress("NOTHING_TO_INLINE")
private inline fun setSnapshotTaken(snapshotTaken: MutableState<Boolean>, value: Boolean) {
    snapshotTaken.setSnapshotTakenState(value)
}

@Suppress("NOTHING_TO_INLINE")
private inline fun isReadyToTakeSnapshot(
    readyToTakeSnapshot: androidx.compose.runtime.State<Boolean>
): Boolean = readyToTakeSnapshot.getReadyToTakeValue()

/**
 * Writes the starting position straight into the state before the map exists: zoom 10 around the
 * bounds centre.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun moveCameraToCenter(
    latLngBounds: MutableState<LatLngBounds>,
    cameraPositionState: CameraPositionState
) {
    cameraPositionState.position = CameraPosition.fromLatLngZoom(getLatLngBoundsState(latLngBounds).center, 10f)
}

/**
 * Runs the caller's reset action first, then sets the loaded flag that restarts the route and
 * camera effects.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun handleMapLoaded(onCameraReset: () -> Unit, mapLoaded: MutableState<Boolean>) {
    onCameraReset()
    mapLoaded.setMapLoadedState(true)
}

/**
 * Extension on the platform map, called from a MapEffect that supplies the map; it passes the
 * exercise segments to RouteDrawer.
 */
private suspend fun com.google.android.gms.maps.GoogleMap.drawRouteOnMap(exercise: Exercise) {
    RouteDrawer.drawRoute(this, exercise.segments)
}

/**
 * Ready only when all three flags are true; for example, a map that is loaded and drawn but whose
 * camera has not finished gives false.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun canInitializeMap(
    mapLoaded: MutableState<Boolean>,
    routeDrawn: MutableState<Boolean>,
    cameraFinished: MutableState<Boolean>
): Boolean = (
    mapLoaded.getMapLoadedState() &&
        routeDrawn.getRouteDrawnState() &&
        cameraFinished.getCameraFinishedState()
    )

@Suppress("NOTHING_TO_INLINE")
private inline fun setInitialized(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Suppress("NOTHING_TO_INLINE")
private inline fun isMapVisible(state: MutableState<Boolean>): Boolean = state.value

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.getMapLoadedState(): Boolean = this.value

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.setMapLoadedState(value: Boolean) {
    this.value = value
}

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.getRouteDrawnState(): Boolean = this.value

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.setRouteDrawnState(value: Boolean) {
    this.value = value
}

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.getCameraFinishedState(): Boolean = this.value

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.setCameraFinishedState(value: Boolean) {
    this.value = value
}

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.getSnapshotTakenState(): Boolean = this.value

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.setSnapshotTakenState(value: Boolean) {
    this.value = value
}

/**
 * Shared reader for the derived readiness state, used by both shouldTakeSnapshot and the
 * placeholder.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun State<Boolean>.getReadyToTakeFlag(): Boolean = this.value

/**
 * Needs readiness and no earlier snapshot; after one snapshot this stays false even while
 * readiness holds.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun shouldTakeSnapshot(
    mapReady: State<Boolean>,
    snapshotTaken: MutableState<Boolean>
): Boolean = (mapReady.getReadyToTakeFlag() && !snapshotTaken.getSnapshotTakenState())

@Suppress("NOTHING_TO_INLINE")
private inline fun State<Boolean>.getReadyToTakeValue(): Boolean = this.value

/**
 * Plain value reads; calling them in composition, in an effect key or in a derived state
 * subscribes that reader to the state.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun getRoutePoints(routePoints: MutableState<List<LatLng>>) = routePoints.value

@Suppress("NOTHING_TO_INLINE")
private inline fun getLatLngBoundsState(latLngBounds: MutableState<LatLngBounds>) = latLngBounds.value
