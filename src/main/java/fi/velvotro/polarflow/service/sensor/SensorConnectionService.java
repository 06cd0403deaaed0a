/*
 * Runs one Bluetooth LE scale session for a bound client. startMeasurement scans with a Weight
 * Scale service filter, and the scan callback stops scanning and connects to the first result. The
 * GATT callback then discovers services and turns on indications of the weight characteristic, and
 * handleWeightMeasurement decodes each one. The scanning flag, the scanner and the gatt handle are
 * shared by the public methods and both callbacks. While gatt is set, it blocks a second scan or
 * connection. State changes go out as local STATE_CHANGED broadcasts.
 */
package fi.velvotro.polarflow.service.sensor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;

import java.util.Collections;
import java.util.UUID;

/**
 * Bound service that measures one weight from a Bluetooth LE scale (the Weight Scale profile):
 * startMeasurement scans for a scale, connects to the first one found and subscribes to its weight
 * measurements; each measurement is sent as a local SENSOR_DATA_RECEIVED broadcast with the weight
 * in tenths ("value") and its unit ("unit", Sensor.SCALE_WEIGHT_UNIT_*). release drops the scan and
 * the connection.
 */
public class SensorConnectionService extends Service {
    private static final String TAG = "SensorConnectionService";

    /**
     * These go out through LocalBroadcastManager, so only receivers registered in this process get
     * them.
     */
    public static final String ACTION_SENSOR_FOUND = "fi.velvotro.polarflow.service.sensor.SENSOR_FOUND";
    public static final String ACTION_SENSOR_DATA_RECEIVED = "fi.velvotro.polarflow.service.sensor.SENSOR_DATA_RECEIVED";
    public static final String ACTION_SENSOR_STATE_CHANGED = "fi.velvotro.polarflow.service.sensor.SENSOR_STATE_CHANGED";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_UNIT = "unit";
    /**
     * EXTRA_TYPE is sent only with SENSOR_FOUND, and EXTRA_STATE only with SENSOR_STATE_CHANGED.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_STATE = "state";

    /**
     * These are the values of EXTRA_STATE. SCANNING is sent when a scan starts and CONNECTED when
     * the GATT link comes up. DISCONNECTED is sent for missing Bluetooth, a failed scan, a dropped
     * link or release of an open link.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CONNECTED = 2;

    /**
     * The scan filter, the service lookup, the characteristic lookup and the descriptor lookup all
     * match on these exact 128-bit values.
     */
    private static final UUID WEIGHT_SCALE_SERVICE = UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb");
    private static final UUID WEIGHT_MEASUREMENT = UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The same binder is returned to every bind; getService gives callers this instance so they
     * can call startMeasurement and release.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * This is fetched again on each startMeasurement that passes the Bluetooth checks; stopScan
     * needs it to stop that scan.
     */
    private BluetoothLeScanner scanner;
    /**
     * This is set by connectGatt and cleared by release or by the disconnect callback. While it is
     * set, startMeasurement and further scan results do nothing.
     */
    private BluetoothGatt gatt;
    /**
     * This flag keeps a second scan from starting and lets stopScan skip a scanner that is not
     * scanning.
     */
    private boolean scanning = false;

    /** Binder handed to clients that bind the service in the same process. */
    public class LocalBinder extends Binder {
        public SensorConnectionService getService() {
            return SensorConnectionService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releasing here keeps the scan and the GATT connection from outliving the service.
        release();
        super.onDestroy();
    }

    /**
     * Starts a new measurement: a scale already connected keeps sending its measurements, otherwise
     * a scan for a scale starts. Without Bluetooth or its permissions the state goes to
     * disconnected and nothing is measured.
     */
    @SuppressLint("MissingPermission")
    public void startMeasurement() {
        // This return sends no state broadcast, so the client keeps the last state it got.
        if (gatt != null) {
            Logger.debug(TAG, "startMeasurement: scale already connected");
            return;
        }
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // A missing adapter, Bluetooth switched off and missing permissions all end the same way,
        // with DISCONNECTED.
        if (adapter == null || !adapter.isEnabled() || !hasBluetoothPermissions()) {
            Logger.warn(TAG, "startMeasurement: Bluetooth not available");
            sendState(STATE_DISCONNECTED);
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        // A null scanner, or a scan that is already running, returns without any state broadcast.
        if (scanner == null || scanning) {
            return;
        }
        // Only advertisers listing the Weight Scale service pass the filter, so the first result
        // is taken as the scale.
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(WEIGHT_SCALE_SERVICE)).build();
        // The scan runs until a result arrives, the scan fails or release is called.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
        scanning = true;
        sendState(STATE_SCANNING);
    }

    /**
     * Stops scanning and closes the connection to the scale.
     */
    @SuppressLint("MissingPermission")
    public void release() {
        // The scan is stopped even when nothing is connected. DISCONNECTED goes out only if a link
        // was open, so a release during a scan sends no state.
        stopScan();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            sendState(STATE_DISCONNECTED);
        }
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // The flag is cleared whether or not a scan was running.
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    private boolean hasBluetoothPermissions() {
        // From Android 12, connecting also needs BLUETOOTH_CONNECT; earlier versions check only
        // the scan permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtils.hasBluetoothScanPermission(this)
                    && PermissionUtils.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return PermissionUtils.hasBluetoothScanPermission(this);
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results can still arrive after a connection is opened; those are ignored.
            if (gatt != null) {
                return;
            }
            // The scan is stopped before connecting, so only the first scale found is used.
            stopScan();
            BluetoothDevice device = result.getDevice();
            Logger.debug(TAG, "Scale found: " + device.getAddress());
            Intent intent = new Intent(ACTION_SENSOR_FOUND);
            intent.putExtra(EXTRA_TYPE, Sensor.TYPE_SCALE);
            LocalBroadcastManager.getInstance(SensorConnectionService.this).sendBroadcast(intent);
            // autoConnect false asks for a direct connection now, and TRANSPORT_LE forces LE on
            // dual-mode devices.
            gatt = device.connectGatt(SensorConnectionService.this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.warn(TAG, "Scale scan failed: " + errorCode);
            // The scan never ran, so only the flag is reset and stopScan is not needed.
            scanning = false;
            sendState(STATE_DISCONNECTED);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                sendState(STATE_CONNECTED);
                // Indications are set up only after discovery reports the services.
                bluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Every disconnected handle is closed, but gatt is cleared only when it is this
                // same handle. A later startMeasurement can then scan again.
                bluetoothGatt.close();
                if (gatt == bluetoothGatt) {
                    gatt = null;
                }
                sendState(STATE_DISCONNECTED);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            BluetoothGattService service = bluetoothGatt.getService(WEIGHT_SCALE_SERVICE);
            BluetoothGattCharacteristic measurement = service != null ? service.getCharacteristic(WEIGHT_MEASUREMENT) : null;
            // A scale without the service or the characteristic is dropped through release, which
            // broadcasts DISCONNECTED.
            if (measurement == null) {
                Logger.warn(TAG, "Weight measurement characteristic not found");
                release();
                return;
            }
            // Weight measurements are indicated; the descriptor write turns the indications on.
            bluetoothGatt.setCharacteristicNotification(measurement, true);
            BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            // If the descriptor is absent, no write is made and only the local registration
            // stands.
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                bluetoothGatt.writeDescriptor(config);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            // Other changed characteristics are ignored.
            if (WEIGHT_MEASUREMENT.equals(characteristic.getUuid())) {
                handleWeightMeasurement(characteristic.getValue());
            }
        }
    };

    /**
     * Weight Measurement: flags byte (bit 0 set = imperial), then the weight as an unsigned 16-bit
     * little-endian value in 0.005 kg or 0.01 lb steps. Sent on in tenths of the unit.
     */
    private void handleWeightMeasurement(byte[] data) {
        // A payload shorter than the flags byte plus the two weight bytes is dropped without a
        // broadcast.
        if (data == null || data.length < 3) {
            return;
        }
        boolean imperial = (data[0] & 0x01) != 0;
        // For example, bytes 0x00, 0x28, 0x3C give raw 0x3C28, which is 15400.
        int raw = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
        // Continuing the example, 15400 × 0.005 = 77.0 kg; with flag 0x01 it would be 154.00 lb.
        double weight = imperial ? raw * 0.01 : raw * 0.005;
        Intent intent = new Intent(ACTION_SENSOR_DATA_RECEIVED);
        // The weight is rounded to tenths, so 77.0 kg gives 770, and raw 15401 (77.005 kg) also
        // gives 770.
        intent.putExtra(EXTRA_VALUE, (int) Math.round(weight * 10));
        intent.putExtra(EXTRA_UNIT, imperial ? Sensor.SCALE_WEIGHT_UNIT_LBS : Sensor.SCALE_WEIGHT_UNIT_KG);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A state broadcast carries only EXTRA_STATE.
     */
    private void sendState(int state) {
        Intent intent = new Intent(ACTION_SENSOR_STATE_CHANGED);
        intent.putExtra(EXTRA_STATE, state);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
