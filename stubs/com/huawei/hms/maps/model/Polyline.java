// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// A line on the map; it holds its points and look, the stand-in map draws nothing.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean visible = true;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
