// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the battery service client. Not connected: its streams end with BleDisconnected.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleBattClient extends BleGattBase {
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

    public Observable<Integer> monitorBatteryLevel(boolean checkConnection) {
        return Observable.error(notConnected());
    }

    public Observable<ChargeState> monitorChargeState(boolean checkConnection) {
        return Observable.error(notConnected());
    }
}
