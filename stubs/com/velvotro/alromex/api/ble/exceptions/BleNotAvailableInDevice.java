// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.exceptions):
// thrown when the phone has no Bluetooth LE, and the error of a request to a service that the device lacks.
package com.velvotro.alromex.api.ble.exceptions;

public class BleNotAvailableInDevice extends RuntimeException {
    public BleNotAvailableInDevice() {
        super("Bluetooth LE is not available in this device");
    }

    public BleNotAvailableInDevice(String what) {
        super(what + " is not available in this device");
    }
}
