// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// A view that holds an empty map (no renderer here); the lifecycle calls have nothing to run.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final HuaweiMap map;

    public MapView(Context context) {
        this(context, (HuaweiMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new HuaweiMap(this, null);
    }

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        map = new HuaweiMap(this, options);
    }

    /** Hands over the map on the main thread, after the caller returns, as a map engine would. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A tap on the map: its click listener gets the point tapped (here the camera's target; nothing projects). */
    @Override
    public boolean performClick() {
        return map.tap() | super.performClick();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
