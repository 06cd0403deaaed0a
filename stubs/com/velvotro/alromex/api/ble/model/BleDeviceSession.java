// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model):
// a device found in a scan (its advertisement and Bluetooth device) and the connection to it. The stand-in never connects.
package com.velvotro.alromex.api.ble.model;

import android.bluetooth.BluetoothDevice;

import com.velvotro.alromex.api.ble.exceptions.BleDisconnected;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.List;
import java.util.UUID;

import advertisement.AdvertisementData;
import io.reactivex.rxjava3.core.Single;

public class BleDeviceSession {
    public enum DeviceSessionState {
        SESSION_CLOSED, SESSION_OPENING, SESSION_OPEN, SESSION_CLOSING
    }

    private final AdvertisementData advertisementContent;
    private final BluetoothDevice bluetoothDevice;

    public BleDeviceSession(AdvertisementData advertisementContent, BluetoothDevice bluetoothDevice) {
        this.advertisementContent = advertisementContent;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getAddress() {
        return advertisementContent.getAddress();
    }

    public String getName() {
        return advertisementContent.getName();
    }

    public String getPolarDeviceId() {
        return advertisementContent.getPolarDeviceId();
    }

    public String getPolarDeviceType() {
        return advertisementContent.getPolarDeviceType();
    }

    public AdvertisementData getAdvertisementContent() {
        return advertisementContent;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public DeviceSessionState getSessionState() {
        return DeviceSessionState.SESSION_CLOSED;
    }

    /** The GATT client of the given service; none while not connected. */
    public BleGattBase fetchClient(UUID serviceUuid) {
        return null;
    }

    /** The services found once connected; the stand-in is never connected. */
    public Single<List<UUID>> monitorServicesDiscovered(boolean checkConnection) {
        return Single.error(new BleDisconnected());
    }
}
