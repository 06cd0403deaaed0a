// Stand-in for the log of the vendor BLE SDK's GATT layer (com.alromex.polar.api.ble), which no registry serves.
package com.alromex.polar.api.ble;

import android.util.Log;

public final class BleLog {
    private BleLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
