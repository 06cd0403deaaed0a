// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.exceptions):
// the error a scan ends with when it can't be started.
package com.velvotro.alromex.api.ble.exceptions;

public class BleStartScanError extends Exception {
    public BleStartScanError(String message) {
        super(message);
    }
}
