// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the health thermometer service client. Not connected: its stream ends with BleDisconnected.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleHtsClient extends BleGattBase {
    public static final UUID HTS_SERVICE = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb");

    public static class TemperatureMeasurement {
        public float getTemperature() {
            return 0f;
        }
    }

    public Observable<TemperatureMeasurement> observeHtsNotifications(boolean checkConnection) {
        return Observable.error(notConnected());
    }
}
