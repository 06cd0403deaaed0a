/*
 * Shows a training route on an HMS map inside a fragment, keeps a position marker in step with the
 * host activity and switches between two map types. Route data comes from WeakCache in
 * onCreateView or arrives later through setData. onViewCreated asks the child SupportMapFragment
 * for the map, and onMapReady configures it and draws the route with MapDrawer, keeping the
 * returned CameraUpdate. Each draw runs at once when the view already has a size, or is posted to
 * run after layout. The position marker appears only after onMapLoaded has fired, and the host
 * activity sends positions and map-type toggles through listeners registered in onCreateView.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import mapinfo.MapSample;

import android.content.Context;
import android.view.View;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.MapStyleHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.WeakCache;

import java.util.List;

/**
 * HMS map fragment that draws the route, shows a position marker
 * and toggles the map type.
 */
public class CustomMapFragment extends InjectableFragment {

    private static final String TAG = "CustomMapFragment";

    /**
     * Null until onMapReady; setData checks it to decide whether to draw now or leave drawing to
     * the map callbacks.
     */
    private HuaweiMap huaweiMap = null;
    private Marker positionMarker = null;
    private MapDataHolder mapDataHolder = null;
    private FullScreenMapActivity.SampleListener activityListener;
    /**
     * A value of -1 skips the initial camera position in onMapReady and makes parseCameraPosition
     * return null.
     */
    private int selectedIndex;
    /**
     * Last value returned by MapDrawer; stays null until a draw has run, and a posted draw fills
     * it in only after layout.
     */
    private com.huawei.hms.maps.CameraUpdate cameraUpdate = null;
    /**
     * Latest position from the host activity or setData, kept so it can be replayed once markers
     * are enabled.
     */
    private LatLng currentPosition = null;
    private TrainingAnalysisHelper.MapSampleDataType dataType = TrainingAnalysisHelper.MapSampleDataType.NONE;
    /**
     * Set only in onMapLoaded and reset in onCreateView, so markers wait until the map has
     * loaded.
     */
    private boolean markerEnabled = false;
    /**
     * Set only when the attached context is a FullScreenMapActivity; otherwise it stays null and
     * no listeners are registered.
     */
    private FullScreenMapActivity hostActivity = null;

    /**
     * Set by CustomMapFragmentInjector during attach; onMapReady uses it without a null check, so
     * injection must happen before the map is ready.
     */
    MapStyleHelper mapSetupHandler;

    private final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(HuaweiMap map) {
            Logger.debug(TAG, "onMapReady");
            huaweiMap = map;

            // The camera starts at the first point of the selected route, at zoom 0; with no data
            // or an empty route, no start position is set.
            if (selectedIndex != -1) {
                CameraPosition initialCameraPosition = parseCameraPosition();
                if (initialCameraPosition != null) {
                    Logger.debug(TAG, "Set initial camera position,  " + initialCameraPosition.toString());
                    // A failed camera move is only logged, and map setup continues.
                    try {
                        huaweiMap.moveCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition));
                    } catch (Exception e1) {
                        Logger.error(TAG, "Some problem to move camera " + e1.getMessage());
                    }
                }
            }

            // This stays false only when getView() is null; a draw posted to run after layout
            // still counts as drawn.
            boolean drawn = false;

            // The start map type comes from getDefaultMode, and toggleMapType saves the user's
            // choice through the same repository.
            huaweiMap.setMapType(UserDataRepository.getInstance().getDefaultMode());
            // Top padding for the map, the pixel value that FormatUtils computes for 40 dp.
            int zoomLevel = FormatUtils.dpToPx(40.0F, getContext());
            huaweiMap.setPadding(0, zoomLevel, 0, 0);
            Logger.debug(TAG, "map type set in onMapReady: " + huaweiMap.getMapType());

            // A placeholder that consumes every marker click until selectSampleOnMarkerClick
            // replaces it once data is present.
            huaweiMap.setOnMarkerClickListener(markerClickListener);
            huaweiMap.setOnMapLoadedCallback(mapLoadedCallback);

            com.huawei.hms.maps.UiSettings uiSettings = huaweiMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setAllGesturesEnabled(true);
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setCompassEnabled(true);

            mapSetupHandler.applyMapStyle(huaweiMap);

            // Without route data the map is only configured; a later setData call does the
            // drawing.
            if (mapDataHolder != null && huaweiMap != null) {
                final View view = getView();
                if (view != null) {
                    final int width = view.getWidth();
                    final int height = view.getHeight();
                    // A zero width or height means the view has not been laid out yet, so the draw
                    // is posted to run after layout with the measured size.
                    if (width > 0 && height > 0) {
                        cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                                huaweiMap,
                                mapDataHolder,
                                selectedIndex,
                                dataType,
                                width,
                                height
                        );
                    } else {
                        view.post(() -> cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                                huaweiMap,
                                mapDataHolder,
                                selectedIndex,
                                dataType,
                                view.getWidth(),
                                view.getHeight()
                        ));
                    }
                    drawn = true;
                } else {
                    Logger.warn(TAG, "Cannot draw map, view is null");
                }

                // This does nothing until onMapLoaded has enabled markers, so the marker first
                // appears on a later position update or setData call.
                placePositionMarker(currentPosition);
                selectSampleOnMarkerClick();

                if (!drawn) {
                    Logger.debug(TAG, "OnMapReadyCallback: Map not ready yet, draw when map ready in OnMapLoadedCallback");
                    // Tells onMapLoaded to try the draw again, because the view was not available
                    // here.
                    mapLoaded = true;
                }
            }
        }
    };

    /**
     * Set by onMapReady only when it could not start the draw; onMapLoaded uses it to decide
     * whether to redraw.
     */
    private boolean mapLoaded = false;
    private final HuaweiMap.OnMapLoadedCallback mapLoadedCallback = new HuaweiMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            // Markers are enabled here and not in onMapReady, so no marker is added before the map
            // has finished loading.
            markerEnabled = true;
            // onMapLoaded redraws only when onMapReady had to give up for lack of a view.
            if (mapLoaded) {
                final View view = getView();
                if (view != null) {
                    final int width = view.getWidth();
                    final int height = view.getHeight();
                    if (width > 0 && height > 0) {
                        cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                                huaweiMap,
                                mapDataHolder,
                                selectedIndex,
                                dataType,
                                width,
                                height
                        );
                    } else {
                        view.post(() -> cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                                huaweiMap,
                                mapDataHolder,
                                selectedIndex,
                                dataType,
                                view.getWidth(),
                                view.getHeight()
                        ));
                    }
                } else {
                    Logger.warn(TAG, "Cannot draw map, view is null");
                }
            }
        }
    };

    /**
     * Returning true marks each marker click as handled, so the map's default marker handling does
     * not run.
     */
    private final HuaweiMap.OnMarkerClickListener markerClickListener = marker -> true;

    /**
     * Registered with the host activity in onCreateView; the position is stored first so it is
     * still there once markers are enabled.
     */
    private void onPositionChanged(LatLng latLng) {
        currentPosition = latLng;
        placePositionMarker(currentPosition);
    }

    /**
     * Registered as the host's back listener. It flips type 1 to 2 and any other type to 1, then
     * saves the result in UserDataRepository.
     */
    private void toggleMapType() {
        Logger.debug(TAG, "mapTypeChanged ");
        if (huaweiMap == null) {
            return;
        }
        if (huaweiMap.getMapType() == 1) {
            huaweiMap.setMapType(2);
        } else {
            huaweiMap.setMapType(1);
        }

        UserDataRepository.getInstance().setMapType(huaweiMap.getMapType());
        Logger.debug(TAG, "map type saved to user data " + UserDataRepository.getInstance().getDefaultMode());
    }

    /**
     * The listener, index and data type are set straight on the fields; mapDataHolder is not set
     * here and comes from WeakCache or setData.
     */
    public static CustomMapFragment newInstance(FullScreenMapActivity.SampleListener sampleListener,
                                                int selectedIndex,
                                                TrainingAnalysisHelper.MapSampleDataType dataType) {
        CustomMapFragment fragment = new CustomMapFragment();
        fragment.activityListener = sampleListener;
        fragment.selectedIndex = selectedIndex;
        fragment.dataType = dataType;
        return fragment;
    }

    /**
     * Gives a camera at the first point of the selected route with zoom, tilt and bearing of 0, or
     * null when there is no data, no selection or an empty route.
     */
    private CameraPosition parseCameraPosition() {
        Logger.debug(TAG, "parseCameraPosition ");
        LatLng startPosition = null;
        if (mapDataHolder != null && selectedIndex != -1) {
            List<LatLng> route = mapDataHolder.getRoute(selectedIndex);
            if (route.size() > 0) {
                startPosition = route.get(0);
            }
        }
        return startPosition != null ? new CameraPosition(startPosition, 0, 0, 0) : null;
    }

    /**
     * The marker is created on the first allowed call and only moved after that; the 0.5, 0.5
     * anchor centres the icon on the point.
     */
    private void placePositionMarker(LatLng latLng) {
        if (markerEnabled && huaweiMap != null) {
            if (positionMarker == null) {
                positionMarker = huaweiMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_now_dot)));
            } else {
                positionMarker.setPosition(latLng);
            }
        }
    }

    HuaweiMap getHuaweiMap() {
        return huaweiMap;
    }

    /**
     * Null until a draw has completed.
     */
    com.huawei.hms.maps.CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    MapDataHolder getMapDataHolder() {
        return mapDataHolder;
    }

    TrainingAnalysisHelper.MapSampleDataType getDataType() {
        return dataType;
    }

    /**
     * This always stores the data. It redraws immediately once the map is ready; otherwise the map
     * callbacks use the stored values.
     */
    public void setData(MapDataHolder mapDataHolder, int selectedIndex, LatLng position,
                        TrainingAnalysisHelper.MapSampleDataType dataType) {
        this.mapDataHolder = mapDataHolder;
        this.selectedIndex = selectedIndex;
        this.currentPosition = position;
        this.dataType = dataType;

        // Fields are stored before this check, so if the map is not ready yet, onMapReady draws
        // with these values.
        if (huaweiMap != null) {
            final View view = getView();
            if (view != null) {
                final int width = view.getWidth();
                final int height = view.getHeight();
                if (width > 0 && height > 0) {
                    cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                            huaweiMap,
                            mapDataHolder,
                            selectedIndex,
                            dataType,
                            width,
                            height
                    );
                } else {
                    view.post(() -> cameraUpdate = MapDrawer.drawRoutesAndFitCamera(
                            huaweiMap,
                            mapDataHolder,
                            selectedIndex,
                            dataType,
                            view.getWidth(),
                            view.getHeight()
                    ));
                }
            } else {
                Logger.warn(TAG, "Cannot draw map, view is null");
            }

            placePositionMarker(currentPosition);
            // Called only after huaweiMap is known to be non-null, which selectSampleOnMarkerClick
            // needs.
            selectSampleOnMarkerClick();
        }
    }

    /** A tapped sample marker centres the map on it and selects its sample; the click is consumed. */
    private void selectSampleOnMarkerClick() {
        // activityListener comes from newInstance and is used without a null check; markers
        // without a MapSample tag are consumed without moving the camera.
        huaweiMap.setOnMarkerClickListener(marker -> {
            Object object = marker.getTag();
            if (object instanceof MapSample) {
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                activityListener.onSampleSelected((MapSample) object);
            }
            return true;
        });
    }

    @Override
    public void onAttach(Context context) {
        // The base class runs Hilt injection here, before the host cast below.
        super.onAttach(context);
        try {
            // When the context is not a FullScreenMapActivity, the cast exception is logged and
            // hostActivity stays null.
            hostActivity = (FullScreenMapActivity) context;
        } catch (Exception e) {
            Logger.debug(TAG, "Caller is another Fragment, not full screen map " + e.getMessage());
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug(TAG, "onCreateView ");

        // Null when nothing is cached under this key; the map is then set up without drawing until
        // setData supplies data.
        mapDataHolder = (MapDataHolder) WeakCache.getInstance().get("fi.velvotro.polarflow.data.EXTRA_MAP_DATAHOLDER");
        // Reset so that a recreated view waits for its own map load before placing the marker.
        markerEnabled = false;

        if (hostActivity != null) {
            hostActivity.setPositionListener(this::onPositionChanged);
            hostActivity.setBackListener(this::toggleMapType);
        } else {
            Logger.debug(TAG, "myActivity == null ");
        }

        return inflater.inflate(R.layout.fragment_map_custom, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The maps SDK is initialised before the map is requested below.
        com.huawei.hms.maps.MapsInitializer.initialize(getContext());

        // The child map fragment comes from the fragment_map_custom layout inflated in
        // onCreateView.
        com.huawei.hms.maps.SupportMapFragment mapFragment =
                (com.huawei.hms.maps.SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_custom);

        if (mapFragment != null) {
            mapFragment.getMapAsync(mapReadyCallback);
        } else {
            Logger.error(TAG, "mapFragment == null ");
        }
    }

}
