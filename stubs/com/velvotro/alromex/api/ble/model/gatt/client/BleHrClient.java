// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the heart rate service client. Not connected: its stream ends with BleDisconnected.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleHrClient extends BleGattBase {
    public static final UUID HR_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");

    public static class HrNotificationData {
        public int getHr() {
            return 0;
        }

        public List<Integer> getRrsMs() {
            return java.util.Collections.emptyList();
        }

        public boolean isContactStatus() {
            return false;
        }

        public boolean isContactSupported() {
            return false;
        }
    }

    public Observable<HrNotificationData> observeHrNotifications(boolean checkConnection) {
        return Observable.error(notConnected());
    }
}
