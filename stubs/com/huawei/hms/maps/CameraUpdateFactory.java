// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(current -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(current -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    /** Centres the bounds; without a view size the zoom stays as it is. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(current -> new CameraPosition(bounds.getCenter(), current.zoom, 0, 0));
    }

    /** Centres the bounds at the largest zoom whose 256-pixel tiles fit them in the padded view. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(current -> {
            double lonSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9) / 360.0;
            double latSpan = Math.max(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude), 1e-9);
            double zoomX = log2(Math.max(width - 2 * padding, 1) / 256.0 / lonSpan);
            double zoomY = log2(Math.max(height - 2 * padding, 1) / 256.0 / latSpan);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, Math.min(zoomX, zoomY)), 0, 0);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
