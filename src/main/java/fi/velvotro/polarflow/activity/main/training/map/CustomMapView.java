/*
 * Map view that requests its HuaweiMap only when a route is first drawn and draws with MapDrawer
 * once the map has loaded. drawRoute stores the route inputs; before load it calls getMapAsync and
 * marks the draw as pending, and after load it draws directly. onMapReady applies the stored map
 * type, the style and a marker-click bridge. onMapLoaded then installs any click listener stored
 * in the meantime and performs the pending draw, posting it when the view has no size yet.
 * onDestroy detaches listeners and resets state, so a later drawRoute requests the map again.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.OnMapReadyCallback;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.MapStyleHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;

/**
 * HMS-backed map view that draws a route.
 */
public class CustomMapView extends InjectableMapView {

    private HuaweiMap huaweiMap = null;
    private MapDataHolder mapDataHolder = null;

    /**
     * Written during the superclass constructor; since this field has no initializer, that value
     * survives the subclass's field initialization.
     */
    MapStyleHelper mapSetupHandler;

    /*
     * Stored until the map has loaded, then applied to the map.
     */
    private HuaweiMap.OnMapClickListener mapClickListener = null;
    /**
     * True from the getMapAsync request until onMapLoaded performs the draw with the latest stored
     * fields.
     */
    private boolean drawPending = false;
    private boolean mapLoaded = false;
    private int selectedIndex = -1;
    private TrainingAnalysisHelper.MapSampleDataType dataType = TrainingAnalysisHelper.MapSampleDataType.NONE;
    /**
     * Stored so that a type chosen before the map exists is applied in onMapReady.
     */
    private int mapType = 1;

    public CustomMapView(Context context, HuaweiMapOptions options) {
        super(context, options);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(HuaweiMap map) {
            Logger.debug("CustomMapView", "onMapReady");
            map.setMapType(mapType);

            map.setOnMapLoadedCallback(mapLoadedCallback);

            // A marker click is forwarded as a map click at the marker's position, so one listener
            // handles both; the click is always consumed.
            map.setOnMarkerClickListener(marker -> {
                if (mapClickListener != null && marker != null) {
                    mapClickListener.onMapClick(marker.getPosition());
                }
                return true;
            });

            mapSetupHandler.applyMapStyle(map);
            // Assigned after configuration, so getHuaweiMap returns null until the map has been
            // set up.
            huaweiMap = map;
        }
    };

    private final HuaweiMap.OnMapLoadedCallback mapLoadedCallback = () -> {
        Logger.debug("CustomMapView", "onMapLoaded");
        // From here on, setOnMapClickListener and drawRoute use the map directly.
        mapLoaded = true;
        if (mapClickListener != null) {
            huaweiMap.setOnMapClickListener(mapClickListener);
        }

        // Uses the latest stored fields, so if drawRoute was called several times before load,
        // only the last data is drawn.
        if (mapDataHolder != null && drawPending) {
            drawPending = false;

            // Draw after layout if the view has no size yet
            final int width = getWidth();
            final int height = getHeight();
            if (width > 0 && height > 0) {
                MapDrawer.drawRoutesAndFitCamera(
                        huaweiMap,
                        mapDataHolder,
                        selectedIndex,
                        dataType,
                        width,
                        height
                );
            } else {
                post(() -> MapDrawer.drawRoutesAndFitCamera(
                        huaweiMap,
                        mapDataHolder,
                        selectedIndex,
                        dataType,
                        getWidth(),
                        getHeight()
                ));
            }
        }
    };

    public HuaweiMap getHuaweiMap() {
        return huaweiMap;
    }

    public void clearMap() {
        if (huaweiMap != null) {
            huaweiMap.clear();
        }
    }

    public void drawRoute(MapDataHolder mapDataHolder, int selectedIndex,
                          TrainingAnalysisHelper.MapSampleDataType dataType) {
        Logger.debug("CustomMapView", "DrawRoute");
        this.selectedIndex = selectedIndex;
        this.dataType = dataType;
        this.mapDataHolder = mapDataHolder;
        // With null data, the fields are cleared but nothing is drawn and the existing map content
        // stays.
        if (mapDataHolder != null) {
            if (!mapLoaded) {
                Logger.debug("CustomMapView", "Get map");
                getMapAsync(mapReadyCallback);
                // The pending flag lets onMapLoaded draw with the fields stored above.
                drawPending = true;
            } else {
                Logger.debug("CustomMapView", "Map ready");

                // Draw after layout if the view has no size yet
                drawPending = false;
                final int width = getWidth();
                final int height = getHeight();
                if (width > 0 && height > 0) {
                    MapDrawer.drawRoutesAndFitCamera(
                            huaweiMap,
                            mapDataHolder,
                            selectedIndex,
                            dataType,
                            width,
                            height
                    );
                } else {
                    post(() -> MapDrawer.drawRoutesAndFitCamera(
                            huaweiMap,
                            mapDataHolder,
                            selectedIndex,
                            dataType,
                            getWidth(),
                            getHeight()
                    ));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passing null through the setter also clears the listener on a loaded map.
        setOnMapClickListener(null);
        clearMap();
        if (huaweiMap != null) {
            huaweiMap.setOnMapLoadedCallback(null);
            huaweiMap.setOnMarkerClickListener(null);
        }
        huaweiMap = null;
        // Resetting mapLoaded makes the next drawRoute request a new map.
        mapLoaded = false;
        removeAllViews();

        super.onDestroy();
    }

    /**
     * Changes a live map only when the type differs, and always stores the type for the next
     * onMapReady.
     */
    public void setMapType(int mapType) {
        if (huaweiMap != null && mapType != huaweiMap.getMapType()) {
            huaweiMap.setMapType(mapType);
        }
        this.mapType = mapType;
    }

    public void setOnMapClickListener(HuaweiMap.OnMapClickListener onMapClickListener) {
        // Passing the same listener again is ignored; before load, the listener is only stored,
        // and onMapLoaded installs it.
        if (mapClickListener == null || !mapClickListener.equals(onMapClickListener)) {
            mapClickListener = onMapClickListener;
            if (mapLoaded) {
                huaweiMap.setOnMapClickListener(mapClickListener);
            }
        }
    }

}
