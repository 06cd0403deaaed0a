// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the heart rate service client. It follows the Heart Rate Measurement notifications (0x2A37) and reads each as the
// Bluetooth SIG's Heart Rate Service gives it: the flags, an 8- or 16-bit heart rate, sensor contact, the energy
// expended if present, and the RR intervals (1/1024 s, given in ms).
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleHrClient extends BleGattBase {
    public static final UUID HR_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    public BleHrClient(BleDeviceSession session) {
        super(session, HR_SERVICE);
    }

    public static class HrNotificationData {
        private final int hr;
        private final List<Integer> rrsMs;
        private final boolean contactStatus;
        private final boolean contactSupported;

        HrNotificationData(byte[] value) {
            int flags = value[0] & 0xFF;
            int i = 1;
            if ((flags & 0x01) != 0) {
                hr = (value[i] & 0xFF) | (value[i + 1] & 0xFF) << 8;
                i += 2;
            } else {
                hr = value[i++] & 0xFF;
            }
            contactSupported = (flags & 0x04) != 0;
            contactStatus = (flags & 0x02) != 0;
            if ((flags & 0x08) != 0) {
                i += 2;
            }
            rrsMs = new ArrayList<>();
            for (; (flags & 0x10) != 0 && i + 1 < value.length; i += 2) {
                int rr = (value[i] & 0xFF) | (value[i + 1] & 0xFF) << 8;
                rrsMs.add((int) Math.round(rr * 1000 / 1024.0));
            }
        }

        public int getHr() {
            return hr;
        }

        public List<Integer> getRrsMs() {
            return rrsMs;
        }

        public boolean isContactStatus() {
            return contactStatus;
        }

        public boolean isContactSupported() {
            return contactSupported;
        }
    }

    /** Each measurement the sensor notifies, until the connection is down (BleDisconnected). */
    public Observable<HrNotificationData> observeHrNotifications(boolean checkConnection) {
        return session.notifications(HR_SERVICE, HR_MEASUREMENT).map(HrNotificationData::new);
    }
}
