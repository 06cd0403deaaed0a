// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, served only by Huawei's own repository).
// There is no location engine here, so no fix arrives by itself. A test can turn on mock mode and
// set a location (setMockMode / setMockLocation, as on the real client): that location is then the
// last location and is handed to every registered callback on its looper.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Looper> CALLBACKS = new LinkedHashMap<>();
    private static boolean mockMode;
    private static Location mockLocation;

    public Task<Location> getLastLocation() {
        synchronized (CALLBACKS) {
            return Task.forResult(mockMode ? mockLocation : null);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (CALLBACKS) {
            CALLBACKS.put(callback, looper != null ? looper : Looper.getMainLooper());
            if (mockMode && mockLocation != null) {
                deliver(callback, CALLBACKS.get(callback), mockLocation);
            }
        }
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
        return Task.forResult(null);
    }

    public Task<Void> setMockMode(boolean enabled) {
        synchronized (CALLBACKS) {
            mockMode = enabled;
            if (!enabled) {
                mockLocation = null;
            }
        }
        return Task.forResult(null);
    }

    public Task<Void> setMockLocation(Location location) {
        synchronized (CALLBACKS) {
            if (!mockMode) {
                return Task.forException(new SecurityException("mock mode is off"));
            }
            mockLocation = location;
            for (Map.Entry<LocationCallback, Looper> entry : CALLBACKS.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), location);
            }
        }
        return Task.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        new Handler(looper).post(() -> callback.onLocationResult(result));
    }
}
