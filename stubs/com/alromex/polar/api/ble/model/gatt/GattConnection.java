// Stand-in for the vendor BLE SDK's GATT connection (com.alromex.polar.api.ble.model.gatt), which no registry
// serves: the link that a GATT client reads and listens through.
package com.alromex.polar.api.ble.model.gatt;

public interface GattConnection {
    boolean isConnected();
}
