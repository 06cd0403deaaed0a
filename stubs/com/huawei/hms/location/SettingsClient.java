// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, served only by Huawei's own repository).
// Checks the location settings against the platform's own switch: with the GPS provider on the
// check succeeds; otherwise it fails with a status that offers no dialog (there is no HMS Core here
// to show one).
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class SettingsClient {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Task.forResult(new LocationSettingsResponse(true));
        }
        return Task.forException(new ApiException(SETTINGS_CHANGE_UNAVAILABLE, "location is switched off"));
    }
}
