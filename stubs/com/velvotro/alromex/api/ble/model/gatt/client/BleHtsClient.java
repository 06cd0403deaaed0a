// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the health thermometer service client. It follows the Temperature Measurement indications (0x2A1C) and reads each as
// the Bluetooth SIG's Health Thermometer Service gives it: flags (bit 0: Fahrenheit), then an IEEE-11073 32-bit FLOAT
// (24-bit mantissa, 8-bit exponent); the temperature is given in Celsius.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

public class BleHtsClient extends BleGattBase {
    public static final UUID HTS_SERVICE = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb");
    private static final UUID TEMPERATURE_MEASUREMENT = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb");

    public BleHtsClient(BleDeviceSession session) {
        super(session, HTS_SERVICE);
    }

    public static class TemperatureMeasurement {
        private final float temperature;

        TemperatureMeasurement(byte[] value) {
            int mantissa = (value[1] & 0xFF) | (value[2] & 0xFF) << 8 | value[3] << 16;
            float reading = (float) (mantissa * Math.pow(10, value[4]));
            temperature = (value[0] & 0x01) != 0 ? (reading - 32) * 5 / 9 : reading;
        }

        public float getTemperature() {
            return temperature;
        }
    }

    /** Each measurement the thermometer indicates, until the connection is down (BleDisconnected). */
    public Observable<TemperatureMeasurement> observeHtsNotifications(boolean checkConnection) {
        return session.notifications(HTS_SERVICE, TEMPERATURE_MEASUREMENT).map(TemperatureMeasurement::new);
    }
}
