// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// What a new marker looks like; the map copies these values into the Marker it adds.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    float rotation;
    float alpha = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
