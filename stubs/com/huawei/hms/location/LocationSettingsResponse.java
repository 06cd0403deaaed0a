// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, served only by Huawei's own repository).
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final boolean gpsUsable;

    LocationSettingsResponse(boolean gpsUsable) {
        this.gpsUsable = gpsUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }
}
