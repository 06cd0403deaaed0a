// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble):
// the BLE host that scans for devices and opens sessions to them; BDeviceListenerImpl is the phone's.
package com.velvotro.alromex.api.ble;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;

public abstract class BleDeviceListener {
    /** Scans until disposed: each device that advertises, one session per device. */
    public abstract Observable<BleDeviceSession> search(boolean fetchKnownDevices);

    /** Each change of a session's state. */
    public abstract Observable<Pair<BleDeviceSession, BleDeviceSession.DeviceSessionState>> monitorDeviceSessionState();

    public abstract void openSession(BleDeviceSession session);

    public abstract void closeSession(BleDeviceSession session);

    /** Forgets the session; whether it was known. */
    public abstract boolean removeSession(BleDeviceSession session);

    public abstract Set<BleDeviceSession> getDeviceSessions();

    public abstract BleDeviceSession getSessionByAddress(String address);

    public abstract void setScanFilters(List filters);

    public abstract void setScanMode(int mode);
}
