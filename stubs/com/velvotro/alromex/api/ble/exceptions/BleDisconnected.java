// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.exceptions):
// the error that an operation on a device that is not connected ends with.
package com.velvotro.alromex.api.ble.exceptions;

public class BleDisconnected extends Exception {
    public BleDisconnected() {
        super("Device is not connected");
    }
}
