// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the device information service client. It reads each characteristic of the device's Device Information service:
// the strings by their UUIDs, the System ID (0x2A23) in hex as "SYSTEM_ID_HEX".
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;

public class BleDisClient extends BleGattBase {
    public static final UUID DIS_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID MANUFACTURER_NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    public static final UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    private static final UUID SYSTEM_ID = UUID.fromString("00002a23-0000-1000-8000-00805f9b34fb");

    public BleDisClient(BleDeviceSession session) {
        super(session, DIS_SERVICE);
    }

    /** Each device information value as it is read: (characteristic, value); then the stream ends. */
    public Observable<Pair<String, String>> observeDisInfo(boolean checkConnection) {
        return Observable.fromIterable(session.characteristics(DIS_SERVICE)).concatMapSingle(characteristic ->
                session.read(DIS_SERVICE, characteristic).map(value -> SYSTEM_ID.equals(characteristic)
                        ? new Pair<>("SYSTEM_ID_HEX", hex(value))
                        : new Pair<>(characteristic.toString(), new String(value, StandardCharsets.UTF_8))));
    }

    private static String hex(byte[] value) {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
