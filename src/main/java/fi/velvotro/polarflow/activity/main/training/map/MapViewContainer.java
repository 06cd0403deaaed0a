/*
 * Keeps a fixed pool of map views, built up front, and records in a HashMap whether each one is
 * lent out (true) or free (false). getMapView lends the first free view and flags it;
 * returnMapView takes it back, clears it and frees it again. Lifecycle calls are passed to every
 * pooled view, lent or not. Saved state is stored per view under the prefix plus an iteration
 * index, so restoring it depends on onCreate walking the map in the same order that
 * onSaveInstanceState did.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.maps.HuaweiMapOptions;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.HashMap;
import java.util.Map;

public class MapViewContainer {

    private static final String TAG = MapViewContainer.class.getSimpleName();
    private static final String BUNDLE_PREFIX = "map_view_bundle";

    /**
     * Each key is a pooled view; true means a caller holds it from getMapView and has not yet
     * returned it.
     */
    private final HashMap<CustomMapView, Boolean> mMapViews = new HashMap<>();
    private final Context mContext;

    /**
     * All count views are created here and start free; a count of 0 leaves an empty pool, so
     * getMapView then always returns null.
     */
    public MapViewContainer(Context context, int count, int initialMapType) {
        mContext = context;

        for (int i = 0; i < count; i++) {
            CustomMapView mapView = getNewMapView();
            mapView.setMapType(initialMapType);
            mMapViews.put(mapView, false);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        int index = 0;
        for (CustomMapView mapView : mMapViews.keySet()) {
            // Each view reads the sub-bundle saved at its index, e.g. the third view iterated
            // reads "map_view_bundle2"; with no saved state it gets null.
            mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(BUNDLE_PREFIX + index) : null);
            index++;
        }

    }

    public void onResume() {
        for (CustomMapView mapView : mMapViews.keySet()) {
            mapView.onResume();
        }
    }

    public void onPause() {
        for (CustomMapView mapView : mMapViews.keySet()) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        for (CustomMapView mapView : mMapViews.keySet()) {
            mapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        int index = 0;
        for (CustomMapView mapView : mMapViews.keySet()) {
            Bundle mapViewBundle = new Bundle();
            mapView.onSaveInstanceState(mapViewBundle);
            // The index grows in iteration order, matching the keys that onCreate reads back.
            outState.putBundle(BUNDLE_PREFIX + index, mapViewBundle);
            index++;
        }
    }

    public void onLowMemory() {
        for (CustomMapView mapView : mMapViews.keySet()) {
            mapView.onLowMemory();
        }
    }

    /**
     * Returns the first free view in HashMap iteration order, or null once every view is lent out.
     */
    public CustomMapView getMapView() {
        FlowLog.d(TAG, "Getting map view from container (size: " + mMapViews.size() + ")");
        for (Map.Entry<CustomMapView, Boolean> entry : mMapViews.entrySet()) {
            CustomMapView mapView = entry.getKey();
            boolean used = entry.getValue();
            if (!used) {
                // Mark MapView as used
                mMapViews.put(mapView, true);
                return mapView;
            }
        }
        FlowLog.e(TAG, "No available map view found");
        return null;
    }

    /**
     * The view must come from this pool and be detached from its layout, otherwise an exception is
     * thrown; null is only logged and ignored.
     */
    public void returnMapView(CustomMapView mapView) {
        FlowLog.d(TAG, "Returning map view to container");
        if (mapView != null) {
            if (mMapViews.containsKey(mapView)) {
                if (mapView.isInLayout()) {
                    throw new IllegalStateException("Map should be removed from layout before it can be returned to container.");
                }
                // The map is cleared before the view is freed, so the next borrower gets an empty
                // map.
                mapView.clearMap();
                mMapViews.put(mapView, false);
            } else {
                throw new IllegalArgumentException("Given MapView was not from container.");
            }
        } else {
            FlowLog.w(TAG, "Do not add null to map view list");
        }
    }

    public void setMapType(int mapType) {
        for (CustomMapView mapView : mMapViews.keySet()) {
            mapView.setMapType(mapType);
        }
    }

    private CustomMapView getNewMapView() {
        // Zoom, scroll, rotate and tilt gestures, the compass, the zoom controls and the toolbar
        // are all off, so these maps only display content.
        HuaweiMapOptions options = new HuaweiMapOptions()
                .zoomControlsEnabled(false)
                .zoomGesturesEnabled(false)
                .scrollGesturesEnabled(false)
                .compassEnabled(false)
                .mapToolbarEnabled(false)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false);

        CustomMapView mapView = new CustomMapView(mContext, options);
        // Sized to fill a FrameLayout parent.
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return mapView;

    }

}
