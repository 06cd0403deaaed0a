// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the client of the hearing-device maker's sport-id service.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

public class BleSonovaClient extends BleGattBase {
    public static final UUID SONOVA_SERVICE = UUID.nameUUIDFromBytes("Sonova sport id service".getBytes());
}
