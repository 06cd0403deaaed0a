// Stand-in for the vendor BLE SDK's GATT service client base (com.alromex.polar.api.ble.model.gatt), which no
// registry serves. It records the characteristics a client asks for; with no device, nothing is read or notified.
package com.alromex.polar.api.ble.model.gatt;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class GattClient {
    protected final GattConnection connection;
    protected final UUID serviceUuid;
    protected final Set<UUID> characteristics = new HashSet<>();

    protected GattClient(GattConnection connection, UUID serviceUuid) {
        this.connection = connection;
        this.serviceUuid = serviceUuid;
    }

    protected void addCharacteristic(UUID characteristic) {
        characteristics.add(characteristic);
    }

    protected void addCharacteristicNotification(UUID characteristic) {
        addCharacteristic(characteristic);
    }

    protected void addCharacteristicRead(UUID characteristic) {
        addCharacteristic(characteristic);
    }

    public void clearMeasurements() {
    }

    public abstract void handleNotification(UUID characteristic, byte[] value, int status, boolean notifying);

    public void onRead(UUID characteristic, boolean notifying, int status) {
    }

    public abstract void onWriteComplete(UUID characteristic, int status);
}
