// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, served only by Huawei's own repository).
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
