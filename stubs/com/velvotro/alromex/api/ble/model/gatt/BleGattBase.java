// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt):
// the base of the GATT service clients. A client of a standard service works through its session's connection;
// a client of one of the vendor's own services, whose protocol the stand-in lacks, has none.
package com.velvotro.alromex.api.ble.model.gatt;

import com.velvotro.alromex.api.ble.exceptions.BleDisconnected;
import com.velvotro.alromex.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.UUID;

public abstract class BleGattBase {
    protected final BleDeviceSession session;
    protected final UUID service;

    protected BleGattBase() {
        this(null, null);
    }

    protected BleGattBase(BleDeviceSession session, UUID service) {
        this.session = session;
        this.service = service;
    }

    /** Whether the session's device has the client's service. */
    public boolean isServiceDiscovered() {
        return session != null && session.isConnected() && !session.characteristics(service).isEmpty();
    }

    /** What a read, write or notification on a device that is not connected ends with. */
    protected static BleDisconnected notConnected() {
        return new BleDisconnected();
    }

    /** What a request to one of the vendor's own services ends with. */
    protected static BleNotAvailableInDevice notAvailable(String service) {
        return new BleNotAvailableInDevice(service);
    }
}
