// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt):
// the base of the GATT service clients. The stand-in is never connected, so no service is discovered.
package com.velvotro.alromex.api.ble.model.gatt;

import com.velvotro.alromex.api.ble.exceptions.BleDisconnected;

public abstract class BleGattBase {
    public boolean isServiceDiscovered() {
        return false;
    }

    /** What a read, write or notification on a device that is not connected ends with. */
    protected static BleDisconnected notConnected() {
        return new BleDisconnected();
    }
}
