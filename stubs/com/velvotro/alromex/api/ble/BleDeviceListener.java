// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble):
// the BLE host that scans for devices and opens sessions to them. This stand-in finds no device.
package com.velvotro.alromex.api.ble;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;

public abstract class BleDeviceListener {
    /** Scans for devices; the stand-in's scan ends having found none. */
    public Observable<BleDeviceSession> search(boolean fetchKnownDevices) {
        return Observable.empty();
    }

    /** Session state changes; with no device none come. */
    public Observable<Pair<BleDeviceSession, BleDeviceSession.DeviceSessionState>> monitorDeviceSessionState() {
        return Observable.never();
    }

    public void openSession(BleDeviceSession session) {
    }

    public void closeSession(BleDeviceSession session) {
    }

    public boolean removeSession(BleDeviceSession session) {
        return false;
    }

    public Set<BleDeviceSession> getDeviceSessions() {
        return Collections.emptySet();
    }

    public BleDeviceSession getSessionByAddress(String address) {
        return null;
    }

    public void setScanFilters(List filters) {
    }

    public void setScanMode(int mode) {
    }
}
