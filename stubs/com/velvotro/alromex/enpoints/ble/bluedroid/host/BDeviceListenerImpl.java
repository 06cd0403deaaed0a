// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.enpoints.ble.bluedroid.host):
// the Android BLE host. Its search scans with the phone's Bluetooth LE scanner and hands on the session of each device
// found (one per device address, made at its first advertisement; fetchKnownDevices lists no other). Opening a session
// connects its device through the phone's Bluetooth GATT, closing it disconnects; each session state change is told to
// every subscriber of monitorDeviceSessionState on a thread of that subscriber's own.
package com.velvotro.alromex.enpoints.ble.bluedroid.host;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.velvotro.alromex.api.ble.BleDeviceListener;
import com.velvotro.alromex.api.ble.exceptions.BleStartScanError;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.common.ble.BleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import advertisement.AdvertisementData;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import kotlin.Pair;

public class BDeviceListenerImpl extends BleDeviceListener {
    private final Context context;
    private final Map<String, BleDeviceSession> sessions = new LinkedHashMap<>();
    private final Subject<Pair<BleDeviceSession, BleDeviceSession.DeviceSessionState>> states =
            PublishSubject.<Pair<BleDeviceSession, BleDeviceSession.DeviceSessionState>>create().toSerialized();
    private List<ScanFilter> filters = new ArrayList<>();
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    public BDeviceListenerImpl(Context context, Set clients) {
        this.context = context;
    }

    @Override
    public void setScanFilters(List filters) {
        this.filters = new ArrayList<ScanFilter>(filters);
    }

    /** Mode 0 foreground (low latency), 1 background (low power). */
    @Override
    public void setScanMode(int mode) {
        scanMode = mode == 0 ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
    }

    /** Scans until disposed, each advertisement a session; an error if the scan can't start. */
    @Override
    public Observable<BleDeviceSession> search(boolean fetchKnownDevices) {
        return Observable.create(emitter -> {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothLeScanner scanner = manager.getAdapter() == null ? null : manager.getAdapter().getBluetoothLeScanner();
            if (scanner == null) {
                emitter.onError(new BleStartScanError("Bluetooth LE scanner not available"));
                return;
            }
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    emitter.onNext(session(result));
                }

                @Override
                public void onScanFailed(int errorCode) {
                    emitter.onError(new BleStartScanError("Scan failed: " + errorCode));
                }
            };
            // one scan starts or stops at a time (searches start on a pool's threads)
            synchronized (BDeviceListenerImpl.this) {
                scanner.startScan(filters, new ScanSettings.Builder().setScanMode(scanMode).build(), callback);
            }
            emitter.setCancellable(() -> {
                synchronized (BDeviceListenerImpl.this) {
                    scanner.stopScan(callback);
                }
            });
        });
    }

    @Override
    public Observable<Pair<BleDeviceSession, BleDeviceSession.DeviceSessionState>> monitorDeviceSessionState() {
        return states.observeOn(Schedulers.newThread());
    }

    @Override
    public void openSession(BleDeviceSession session) {
        session.open(context, state -> states.onNext(new Pair<>(session, state)));
    }

    @Override
    public void closeSession(BleDeviceSession session) {
        session.close();
    }

    @Override
    public boolean removeSession(BleDeviceSession session) {
        synchronized (sessions) {
            return sessions.remove(session.getAddress(), session);
        }
    }

    @Override
    public Set<BleDeviceSession> getDeviceSessions() {
        synchronized (sessions) {
            return new HashSet<>(sessions.values());
        }
    }

    @Override
    public BleDeviceSession getSessionByAddress(String address) {
        synchronized (sessions) {
            return sessions.get(address);
        }
    }

    /** The device's session, made at its first advertisement. */
    private BleDeviceSession session(ScanResult result) {
        synchronized (sessions) {
            return sessions.computeIfAbsent(result.getDevice().getAddress(),
                    address -> new BleDeviceSession(advertisement(result), result.getDevice()));
        }
    }

    /** The advertisement's AD structures (length, type, data) by type. */
    private static AdvertisementData advertisement(ScanResult result) {
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        AdvertisementData advertisement = new AdvertisementData(name != null ? name : "", result.getDevice().getAddress());
        byte[] raw = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
        for (int i = 0; i + 1 < raw.length && raw[i] > 0; i += 1 + raw[i]) {
            BleUtils.AD_TYPE type = BleUtils.AD_TYPE.of(raw[i + 1] & 0xFF);
            if (type != null) {
                advertisement.data.put(type, Arrays.copyOfRange(raw, i + 2, Math.min(raw.length, i + 1 + raw[i])));
            }
        }
        return advertisement;
    }
}
