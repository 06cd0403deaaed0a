// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt):
// the link that the GATT clients send through.
package com.velvotro.alromex.api.ble.model.gatt;

public interface BleGattTxInterface {
    boolean isConnected();
}
