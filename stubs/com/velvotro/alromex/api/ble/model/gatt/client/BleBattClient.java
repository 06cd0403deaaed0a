// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the battery service client. It reads Battery Level (0x2A19, percent) and follows its notifications where the device
// notifies it; the service's Battery Level gives no charge state, so that is UNKNOWN while the device is connected.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleBattClient extends BleGattBase {
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    public BleBattClient(BleDeviceSession session) {
        super(session, BATTERY_SERVICE);
    }

    /** The level read, then each level notified, until the connection is down (BleDisconnected). */
    public Observable<Integer> monitorBatteryLevel(boolean checkConnection) {
        Observable<byte[]> levels = session.notifies(BATTERY_SERVICE, BATTERY_LEVEL)
                ? session.notifications(BATTERY_SERVICE, BATTERY_LEVEL) : session.disconnection().toObservable();
        return levels.mergeWith(session.read(BATTERY_SERVICE, BATTERY_LEVEL)).map(level -> level[0] & 0xFF);
    }

    public Observable<ChargeState> monitorChargeState(boolean checkConnection) {
        return Observable.just(ChargeState.UNKNOWN).concatWith(session.disconnection());
    }
}
