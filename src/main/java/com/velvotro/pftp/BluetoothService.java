/*
 * Runs a bound Android service that finds one target watch over Bluetooth LE, connects to it
 * through a GATT server, advertises the phone as a connectable peripheral, and serves file, time,
 * notification and sync requests on the connected device. Scan results arrive in scanCallback,
 * which filters advertisements and hands a chosen device to ConnectionManager. ConnectionManager
 * reports back through onDeviceConnected, onDeviceDisconnected and onConnectFailed, which update
 * currentDevice and deviceConnected and pause or resume scanning. Advertising is a small state
 * machine in advertiseState, driven by AdvertisingCallback and a delayed check on the main-thread
 * handler. Adapter on/off broadcasts rebuild or tear down the GATT manager, and the device request
 * methods need a current device and an enabled adapter before they pick the MTU or H2D controller
 * for that device's address.
 */
package com.velvotro.pftp;

import fi.velvotro.polarflow.core.utils.Logger;
import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import app.scan.SessionListener;
import io.reactivex.rxjava3.core.Completable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.common.ble.BleUtils;
import com.velvotro.pftp.PftpUtils.ByteArrayWrapper;
import com.velvotro.pftp.blescan.BleScanController;
import com.velvotro.pftp.jni.PFTPController;
import io.reactivex.rxjava3.schedulers.Schedulers;
import dagger.hilt.android.EntryPointAccessors;
import androidx.core.content.ContextCompat;
import advertisement.AdvertisementData;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import protocol.PftpNotification;
import protocol.PftpResponse;

public class BluetoothService extends Service implements PftpClient, ConnectionManager.ConnectionListener {
    private static final String TAG = "BluetoothService";
    /**
     * Snapshot of advertiseState taken when a check is scheduled; advertiseStateTask acts only if
     * the state still equals it when it runs, so a check scheduled in state 1 does nothing once a
     * failure has moved the state to 4.
     */
    private int advertiseStateCheck = 0;
    /**
     * True while an advertise state check is scheduled on the handler
     */
    private boolean advertiseCheckPending = false;
    /**
     * Read only in scanCallback's FTU branch and false by default, so FTU devices that are not
     * connected to are skipped silently until setFtuEnabled(true) is called.
     */
    private boolean ftuEnabled = false;
    /**
     * True from startScan until stopScan or onDestroy; pauseScan leaves it set, which is what lets
     * continueScan register the observer again later.
     */
    private boolean scanActive = false;
    /**
     * Stored with the target for log messages only; cleared by stopScan.
     */
    private DeviceUuid scanUuid;
    /**
     * Bluetooth address compared with each scan result's address. While it is null,
     * address.equals(null) is false, so no result counts as the target device.
     */
    private String scanTarget;
    private static final String SYNCING_WAKELOCK_ID = "sync_wakelock";
    /**
     * Created lazily on the main looper by getHandler; cancelAdvertiseCheck tolerates it still
     * being null.
     */
    private Handler handler = null;
    /* 0 = idle, 1 = starting, 2 = advertising, 3 = stopping, 4 = failed, retry pending */
    private int advertiseState = 0;
    /**
     * Kept with advertiseName so restartAdvertising can repeat the last startAdvertising call
     * after a failure.
     */
    private long advertiseMasterId;
    private String advertiseName;
    /**
     * One instance is reused for start and stop, because the Android advertiser identifies the
     * advertisement to stop by the callback object it was started with.
     */
    private AdvertiseCallback advertiseCallback = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private PftpGattManager gattManager = null;
    private BleScanController bleScanner;
    /**
     * Volatile because initGattServer replaces it on an io thread while other threads read it. It
     * stays null until the first background init finishes, so every use in this class checks for
     * null.
     */
    private volatile ConnectionManager connectionManager = null;

    /**
     * Device the service is working with. It is set when a connect attempt is accepted
     * (connectTo), while advertising (setBluetoothDevice) or on connect, and cleared on
     * disconnect; the connection callbacks ignore devices whose address differs from it.
     */
    private BluetoothDevice currentDevice;
    private final IBinder binder = new LocalBinder();
    /**
     * Set only by setDeviceConnected and cleared only by setDeviceDisconnected; the scan observer
     * reports inactive while it is true.
     */
    private boolean deviceConnected = false;
    private LocalBroadcastManager broadcastManager;

    /* Keeps the CPU awake while syncing */
    PowerManager.WakeLock wakeLock = null;
    /**
     * Supplied through setConnectionChecker. While it is null, isMasterAllowed and canConnectAny
     * return false, so the only device that can still be connected is a non-FTU target whose
     * parsed id is -1.
     */
    private ConnectionChecker connectionChecker = null;

    /**
     * Local broadcasts from elsewhere in the app: ready-for-sync removes the scan observer, and
     * syncing-disabled adds it back, subject to continueScan's conditions.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("com.velvotro.pftp.DEVICE_READY_FOR_SYNC".equals(intent.getAction())) {
                Logger.debug(TAG, "PAUSE SCAN CALL");
                pauseScan();
            } else if ("com.velvotro.pftp.DEVICE_SYNCING_DISABLED".equals(intent.getAction())) {
                Logger.debug(TAG, "CONTINUE SCAN CALL");
                continueScan();
            } else if ("com.velvotro.pftp.ALLERO_DISCONNECTED".equals(intent.getAction())) {
                Logger.debug(TAG, "allero connection disconnected, continue scan: " + scanActive);
                // For the third action, the scan resumes with its old target if a scan was
                // requested. Otherwise startScan(null, ...) marks a scan active with no target and
                // also calls ConnectionManager.notifyDeviceConnected.
                if (scanActive) {
                    continueScan();
                } else {
                    /* Restart scanning without a target device */
                    startScan(null, DeviceCommons.NO_DEVICE_UUID);
                }
            }
        }
    };
    /**
     * Follows adapter power changes. Only STATE_ON and STATE_TURNING_OFF do work; STATE_OFF,
     * STATE_TURNING_ON and the ERROR default are only logged.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (Objects.equals(intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state != BluetoothAdapter.ERROR) {
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            Logger.debug(TAG, "BluetoothService.onReceive STATE_ON");
                            // initBluetooth runs first so that continueScan's isBusy check reads
                            // the freshly fetched adapter.
                            initBluetooth();
                            continueScan();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Logger.debug(TAG, "BluetoothService.onReceive STATE_OFF");
                            break;
                        // Clean-up is done while the adapter is turning off, while it can still be
                        // used. Advertising is reset to idle without a stop call, so
                        // startAdvertising works after STATE_ON.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Logger.debug(TAG, "BluetoothService.onReceive STATE_TURNING_OFF");

                            // Clears currentDevice and releases the wake lock through
                            // ConnectionManager, when it exists, before the GATT server closes.
                            // The observer is removed but scanActive is kept, so STATE_ON can
                            // resume the same scan.
                            setDeviceDisconnected();
                            bleScanner.unregisterObserver(scanCallback);
                            advertiseState = 0;
                            if (gattManager != null) {
                                gattManager.closeGattServer();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Logger.debug(TAG, "BluetoothService.onReceive STATE_TURNING_ON");
                            break;
                    }
                } else {
                    Logger.debug(TAG, "BluetoothService.onReceive ERROR");
                }
            }
        }
    };

    /**
     * Called from onCreate and on STATE_ON. It fetches the adapter, closes any previous GATT
     * server and builds a new PftpGattManager on the calling thread, then makes the observer
     * registration match scanActive. The GATT server and ConnectionManager are created later on an
     * io thread; until then connectionManager is null or still the previous instance.
     */
    private void initBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (gattManager != null) {
            gattManager.closeGattServer();
        }
        gattManager = new PftpGattManager(this, bluetoothManager);

        if (scanActive) {
            bleScanner.registerObserver(scanCallback, scanTarget);
        } else {
            bleScanner.unregisterObserver(scanCallback);
        }
        // Runs initGattServer on RxJava's io scheduler, so the server setup does not block the
        // calling thread.
        Completable.fromAction(this::initGattServer).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * True on Android 12 (API 31) and later, where BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE are
     * runtime permissions. Every permission check in this class is skipped below that level.
     */
    public static boolean requiresBluetoothConnectPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Synchronized so that overlapping calls from initBluetooth run one after the other. The old
     * manager is released before the new one is made, and the new one is built even when the
     * adapter or server is null; that case is only logged.
     */
    private synchronized void initGattServer() {
        BluetoothGattServer gattServer = gattManager.initializeGattServer();
        if (connectionManager != null) {
            connectionManager.release();
        }
        connectionManager = new ConnectionManager(this,
                this,
                scanCallback,
                gattManager,
                bluetoothAdapter,
                EntryPointAccessors.fromApplication(getApplicationContext(), AnalyticsProvider.class).getAnalytics());
        if (bluetoothAdapter != null && gattServer != null) {
            Logger.debug(TAG, "BluetoothService: BluetoothAdapter and GattServer initialized successfully");
        } else {
            Logger.debug(TAG, "BluetoothService BluetoothAdapter and GattServer initialization failed");
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Logger.debug(TAG, "BluetoothService.onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "BluetoothService.onCreate");
        Logger.info(TAG, "onCreate");
        // Taken once the service has its context (the scanner keeps the application context).
        bleScanner = BleScanController.getInstance(this);
        bleScanner.setAddressProvider(this::getDeviceIdentifier);
        /* Create Bluetooth manager */
        initBluetooth();
        // A partial wake lock is created once and is not reference counted, so a single release
        // frees it however many times acquire ran.
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, SYNCING_WAKELOCK_ID);
            wakeLock.setReferenceCounted(false);
        }
        /* Register for broadcasts */
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotro.pftp.DEVICE_READY_FOR_SYNC");
        filter.addAction("com.velvotro.pftp.DEVICE_SYNCING_DISABLED");
        filter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(syncReceiver, filter);
        /* Flag 4: receiver is not exported */
        ContextCompat.registerReceiver(this, bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), 4);
    }

    /**
     * Advertising is stopped after stopScan() so scanning is already off. gattManager is assumed to
     * be non-null here, and it is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        Logger.debug(TAG, "BluetoothService.onDestroy");
        Logger.info(TAG, "in onDestroy");
        stopScan();
        stopAdvertising();
        gattManager.closeGattServer();
        gattManager = null;
        bleScanner.unregisterObserver(scanCallback);
        if (connectionManager != null) {
            connectionManager.release();
        }
        connectionChecker = null;
        scanActive = false;
        // Both receivers registered in onCreate are removed here: the sync receiver from
        // LocalBroadcastManager and the state receiver from the context.
        broadcastManager.unregisterReceiver(syncReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    /**
     * Resets every scan field and removes the observer; after this, continueScan does nothing
     * until startScan runs again.
     */
    @Override
    public void stopScan() {
        Logger.debug(TAG, "stopScan("
                + scanTarget + " "
                + scanUuid + ")");

        scanActive = false;
        scanTarget = null;
        scanUuid = null;
        bleScanner.unregisterObserver(scanCallback);
    }

    /**
     * Records the new target and marks a scan active. While the adapter is off nothing is
     * registered; STATE_ON's initBluetooth registers the observer later because scanActive is
     * already true.
     */
    @Override
    public void startScan(final String newDeviceId, final DeviceUuid deviceUuid) {
        Logger.debug(TAG, "startScan("
                + newDeviceId + " "
                + deviceUuid + ")");
        // True only when the target switches between null and non-null. Example: with the target
        // null, a call with an address gives true and the scanner is restarted for the observer; a
        // call that changes one address to another gives false and only the registration is
        // updated.
        boolean changed =
                ((newDeviceId != null) && (scanTarget == null))
              || ((newDeviceId == null) && (scanTarget != null));
        scanTarget = newDeviceId;
        scanUuid = deviceUuid;
        scanActive = true;

        if (isBusy()) {
            if (changed) {
                bleScanner.startScanForObserver(scanCallback);
            }
            bleScanner.registerObserver(scanCallback, newDeviceId);
        }
        // ConnectionManager is called on every startScan, whatever the adapter state.
        if (connectionManager != null) {
            connectionManager.notifyDeviceConnected();
        } else {
            Logger.warn(TAG, "mConnectionManager was not initialized, could not stop connecting");
        }
    }

    /**
     * Without the advertise permission on API 31 and above, nothing starts and no check is
     * scheduled, so the state stays 1 and later startAdvertising calls are ignored.
     */
    private void doStartAdvertising(BluetoothLeAdvertiser advertiser, AdvertiseSettings.Builder settingsB, AdvertiseData.Builder dataB) {
        if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.BLUETOOTH_ADVERTISE") != PackageManager.PERMISSION_GRANTED) {
            Logger.warn(TAG, "Missing BLUETOOTH_ADVERTISE permission!");
        } else {
            advertiser.startAdvertising(settingsB.build(), dataB.build(), getAdvertiseCallback());
            // The 2000 ms check snapshots state 1. If no callback moves the state by then,
            // advertiseStateTask treats it as a timeout and starts advertising again.
            scheduleAdvertiseCheck(2000);
        }
    }

    /**
     * Removes only the observer; scanActive, the target and the uuid stay, so continueScan can
     * restore the same scan.
     */
    private void pauseScan() {
        Logger.debug(TAG, "pauseScan("
                + scanTarget + " "
                + scanUuid + ")");
        bleScanner.unregisterObserver(scanCallback);
    }

    /**
     * Registers again only when a scan was requested, the adapter is on and advertising is not in
     * state 2; in every other case it does nothing.
     */
    private void continueScan() {
        if (scanActive && isBusy() && !isAdvertising()) {
            Logger.debug(TAG, "continueScan("
                    + scanTarget + " "
                    + scanUuid + ")");
            bleScanner.registerObserver(scanCallback, scanTarget);
        }
    }

    /**
     * connectTo sets currentDevice as soon as an attempt is accepted, before deviceConnected
     * becomes true, so the device of an attempt still in progress is passed here too.
     */
    @Override
    public void disconnect() {
        /* Disconnect on purpose */
        if (currentDevice != null && connectionManager != null) {
            Logger.info(TAG, "Disconnect device: " + currentDevice);
            connectionManager.disconnect(currentDevice);
        } else {
            Logger.warn(TAG, "Error disconnecting a device; mCurrentDevice: " + currentDevice + ", mConnectionManager: " + connectionManager);
        }
    }

    /**
     * Only the device recorded in currentDevice counts; other connections reported by
     * ConnectionManager are logged and ignored. Once connected, the scan observer is removed.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        Logger.info(TAG, "Device connected: " + device.getAddress());
        if (currentDevice != null && currentDevice.getAddress().equals(device.getAddress())) {
            setDeviceConnected(device);
            pauseScan();
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        Logger.info(TAG, "Device disconnected: " + device.getAddress());
        if (currentDevice != null && currentDevice.getAddress().equals(device.getAddress())) {
            setDeviceDisconnected();
            continueScan();
        }
    }

    /**
     * The device may be null. Then deviceId is null, the address comparison is false, and nothing
     * changes.
     */
    @Override
    public void onConnectFailed(BluetoothDevice device) {
        String deviceId = device != null ? device.getAddress() : null;
        Logger.info(TAG, "Device connection failed: " + deviceId);
        if (currentDevice != null && currentDevice.getAddress().equals(deviceId)) {
            setDeviceDisconnected();
            continueScan();
        }
    }

    @Override
    public boolean isConnected() {
        return deviceConnected;
    }

    /**
     * True when the adapter exists and is switched on; the scan, sync and file methods all require
     * it.
     */
    public boolean isBusy() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isConnecting() {
        return connectionManager != null && connectionManager.isConnecting();
    }


    /**
     * Keeps at most one check pending: any earlier check is removed first, then the current state
     * is recorded as the value the check expects.
     */
    private void scheduleAdvertiseCheck(final int duration) {
        cancelAdvertiseCheck();
        advertiseStateCheck = advertiseState;
        advertiseCheckPending = true;
        getHandler().postDelayed(advertiseStateTask, duration);
    }

    /**
     * The flag is cleared even when no handler exists yet, so the next schedule starts from a
     * clean state.
     */
    private void cancelAdvertiseCheck() {
        if (advertiseCheckPending) {
            if (handler != null) {
                handler.removeCallbacks(advertiseStateTask);
            }
            advertiseCheckPending = false;
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    /**
     * Hilt entry point read in initGattServer to give an Analytics instance to each new
     * ConnectionManager.
     */
    public interface AnalyticsProvider {
        Analytics getAnalytics();
    }

    /**
     * Scan observer. It is active only while a scan was requested, a target address is set and no
     * device is connected; startScan(null, ...) therefore leaves it registered but inactive.
     */
    private final SessionListener scanCallback = new SessionListener() {
        @Override
        public boolean isActive() {
            return scanActive && (scanTarget != null) && !deviceConnected;
        }

        // Handles each scan result. Results are dropped while there is no ConnectionManager or a
        // connection is in progress. A non-FTU advertisement from the target is connected when its
        // id passes the checker and shouldIgnore allows it. An FTU advertisement is connected only
        // if it is the target and the checker allows any device; otherwise it may be reported as
        // available.
        @Override
        public void onSessionChanged(final BleDeviceSession session) {
            if (connectionManager == null || connectionManager.isConnecting()) {
                return;
            }

            AdvertisementData advertisementData = session.getAdvertisementContent();
            // Maps AD types to byte payloads. Absent types give null from get, so mfgData and
            // completeName can be null.
            HashMap adMap = advertisementData.data;
            String bleAdvertisementContentDeviceName = advertisementData.getName();

            byte[] mfgData = (byte []) adMap.get(BleUtils.AD_TYPE.GAP_ADTYPE_MANUFACTURER_SPECIFIC);
            byte[] completeName = (byte []) adMap.get(BleUtils.AD_TYPE.GAP_ADTYPE_LOCAL_NAME_COMPLETE);
            BluetoothDevice bluetoothDevice = session.getBluetoothDevice();

            boolean isTargetDevice = bluetoothDevice.getAddress().equals(scanTarget);
            boolean isFtuBroadcast = PftpUtils.isFtuBroadcast(bleAdvertisementContentDeviceName, mfgData);

            if (isTargetDevice && !isFtuBroadcast) {
                // A parsed id of -1 bypasses the checker and is accepted; any other id must pass
                // isMasterAllowed.
                long deviceId = PftpUtils.parseUserId(mfgData);
                Logger.debug(TAG, "Found device: " + scanTarget + " " + scanUuid + " (master id: " + deviceId + ")");

                if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    Logger.warn(TAG, "Missing BLUETOOTH_CONNECT permission!");
                    return;
                }
                Logger.info(TAG, "Local name: " + "[BleAdvertisementContent = '" + bleAdvertisementContentDeviceName + "'], [BluetoothDevice = " + bluetoothDevice.getName() + "]");

                if (deviceId == -1 || isMasterAllowed(deviceId)) {
                    // When shouldIgnore refuses the connection but PftpUtils matches the complete
                    // local name, an EXERCISE_ONGOING local broadcast is sent instead of
                    // connecting.
                    if (!shouldIgnore(adMap, bleAdvertisementContentDeviceName)) {
                        connectTo(bluetoothDevice);
                    } else if (PftpUtils.isPolarLoop(completeName)) {
                        broadcastManager.sendBroadcast(
                                new Intent("com.velvotro.pftp.EXERCISE_ONGOING"));
                    }
                }
            } else if (isFtuBroadcast) {
                /* Connect if the target FTU device is found and the connection checker allows it, otherwise report it as available */
                if (isTargetDevice && canConnectAny() && !shouldIgnore(adMap, bleAdvertisementContentDeviceName)) {
                    Logger.info(TAG, "FTU DEVICE FOUND: " + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress());
                    connectTo(bluetoothDevice);
                } else if (ftuEnabled && (completeName != null)) {
                    Logger.info(TAG, "FTU DEVICE FOUND: " + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress());
                    String name = PftpUtils.decodeUtf8(completeName);
                    // If the name has no space, lastIndexOf returns -1 and the name carries no
                    // device id, so it is not reported.
                    int spaceIndex = name.lastIndexOf(" ");
                    if (spaceIndex < 0) {
                        return;
                    }
                    // Example: the name "Watch X 1A2B3C4D" splits at its last space into the
                    // device name "Watch X" and the id "1A2B3C4D", which is passed to
                    // DeviceUuid.fromDeviceId.
                    String deviceName = name.substring(0, spaceIndex);
                    DeviceUuid deviceUuid = DeviceUuid.fromDeviceId(name.substring(spaceIndex + 1));
                    Intent broadcastIntent = new Intent("com.velvotro.pftp.DEVICE_AVAILABLE");
                    broadcastIntent.putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", deviceUuid.getUuid());
                    broadcastIntent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", deviceName);
                    broadcastIntent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_BLUETOOTH");
                    broadcastManager.sendBroadcast(broadcastIntent);
                }
            }
        }

        // Checks run in order and the first match wins: the flags, then the master service id,
        // then the model string in the name. Only the first flags byte is compared, and it must
        // equal 0x04 exactly, so a flags byte of 0x06 does not cause an ignore.
        private boolean shouldIgnore(final HashMap adMap, final String deviceName) {
            final byte[] deviceFlags = (byte []) adMap.get(BleUtils.AD_TYPE.GAP_ADTYPE_FLAGS);
            /* Flags value 0x04 marks a broadcasting device */
            if ((deviceFlags != null) && (deviceFlags[0] == 0x04)) {
                Logger.debug(TAG, "Device is broadcasting -> do not connect");
                return true;
            }

            if (PftpUtils.hasMasterServiceId(adMap)) {
                Logger.debug(TAG, "Device is connecting to GoPro -> do not connect");
                return true;
            }

            /* A370 is connected only when it advertises the PFTP service */
            if (deviceName.contains("A370")) {
                boolean hasPftpService = PftpUtils.hasFtuServiceId(adMap);
                String connectMsg = hasPftpService ? "with PFTP service -> connect" : "without PFTP service -> do not connect";
                Logger.debug(TAG, "A370 " + connectMsg);
                return !hasPftpService;
            }
            return false;
        }

        // currentDevice is recorded only when ConnectionManager.connect accepts the device, so the
        // later connection callbacks match it. A refused connect leaves the previous currentDevice
        // in place.
        private void connectTo(final BluetoothDevice bluetoothDevice) {
            if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                Logger.warn(TAG, "Missing BLUETOOTH_CONNECT permission!");
            } else {
                if (connectionManager == null) {
                    Logger.warn(TAG, "mConnectionManager not initialized, but connection to " + bluetoothDevice.getName() + " received!");
                } else {
                    boolean connecting = connectionManager.connect(bluetoothDevice);
                    if (connecting) {
                        Logger.debug(TAG, "Start connecting to device: " + bluetoothDevice.getName() + " (" + bluetoothDevice.getAddress() + ")");
                        currentDevice = bluetoothDevice;
                    } else {
                        Logger.debug(TAG, "Do not start connecting to device: " + bluetoothDevice.getName() + " (" + bluetoothDevice.getAddress() + ")");
                    }
                }
            }
        }

        // With no checker set, no id is allowed.
        private boolean isMasterAllowed(long masterId) {
            return connectionChecker != null && connectionChecker.isMasterIdAllowed(masterId);
        }

        private boolean canConnectAny() {
            return connectionChecker != null && connectionChecker.canConnectAny();
        }
    };

    /**
     * Drives the advertise state: a failure moves it to 4 and schedules a retry check after 5000
     * ms, and a success moves it to 2 and removes the pending start check.
     */
    private class AdvertisingCallback extends AdvertiseCallback {
        @Override
        public void onStartFailure(final int errorCode) {
            super.onStartFailure(errorCode);
            Logger.error(TAG, String.format("Starting advertising failed, error code %d", errorCode));
            advertiseState = 4;
            scheduleAdvertiseCheck(5000);
        }

        @Override
        public void onStartSuccess(final AdvertiseSettings settings) {
            super.onStartSuccess(settings);
            // If the permission is missing, the method returns before setting state 2 and before
            // cancelling the check. The state stays 1, and the pending check then calls
            // startAdvertisingNow when it runs.
            if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Logger.warn(TAG, "Missing BLUETOOTH_CONNECT permission!");
                return;
            }

            Logger.info(TAG, String.format("Advertising started. Advertising name: '%s' settings: %s", bluetoothAdapter.getName(), settings.toString()));
            advertiseState = 2;

            cancelAdvertiseCheck();
        }
    }

    /**
     * Policy supplied from outside through setConnectionChecker. isMasterIdAllowed filters non-FTU
     * targets by the id parsed from manufacturer data, and canConnectAny gates connecting to an
     * FTU target.
     */
    public interface ConnectionChecker {
        boolean isMasterIdAllowed(long masterId);

        boolean canConnectAny();
    }


    /* Implementation of com.velvotro.pftp.PftpClient interface */
    @Override
    public boolean setLocalDateTime(Types.PbLocalDateTime localDateTime) {
        // Like the other time and file calls, this uses the MTU controller for currentDevice's
        // address. It returns false when there is no device, the adapter is off or no controller
        // exists.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                return btEndpoint.writeLocalTime(localDateTime);
            }
        }
        return false;
    }

    @Override
    public boolean setSystemDateTime(Types.PbSystemDateTime systemDateTime) {
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                return btEndpoint.writeSystemTime(systemDateTime);
            }
        }
        return false;
    }

    @Override
    public boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification) {
        // Notifications go only through the H2D controller, and only while H2D notification is
        // enabled; true is returned once sendNotification has been called.
        Logger.debug(TAG, "BluetoothService.sendNotification()");
        if (currentDevice != null && isBusy()) {
            if (gattManager.isH2dNotificationEnabled()) {
                PFTPController btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
                if (btEndpoint != null) {
                    btEndpoint.sendNotification(notification);
                    return true;
                }
            }
        }
        return false;
    }

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public void setNotificationsEnabled(boolean doStayInSleep) {
        // The flag is passed to sendResetNotification on the MTU controller; nothing is sent when
        // there is no device or controller.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                btEndpoint.sendResetNotification(doStayInSleep);
                Logger.debug(TAG, "BluetoothService.sendDoRestart() stayInSleep: " + doStayInSleep);
            }
        }
    }

    @Override
    public byte[] sendRequest(int id, byte[] data) {
        return null;
    }

    @Override
    public boolean sendCommand(int id, byte[] parameters) {
        return false;
    }

    @Override
    public boolean sendData(String fileId, byte[] data) {
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                return btEndpoint.writeData(fileId, data);
            }
        }
        return false;
    }

    @Override
    public boolean isConnectedTo(String identifier) {
        // Needs both a matching address and an established connection, so a device that is still
        // connecting gives false.
        if (currentDevice != null && currentDevice.getAddress().equals(identifier) && deviceConnected) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public void setKeepAlive(boolean keepAlive) {
        // The flag goes to sendFactoryResetNotification on the MTU controller under the same
        // device and adapter conditions.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                btEndpoint.sendFactoryResetNotification(keepAlive);
                Logger.debug(TAG, "BluetoothService.sendDoFactoryReset()");
            }
        }
    }

    @Override
    public void onSyncStarted() {
        // The MTU controller's read cache is cleared first, even when the H2D controller is then
        // used for the notifications. The wake lock is held for at most 15 minutes (900000 ms)
        // unless finishSync or a disconnect releases it sooner. The session-initialize
        // notification is sent before the sync-start one.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            String typeString = "MTU";
            if (btEndpoint != null) {
                Logger.debug(TAG, "BluetoothService.sendSyncStart, clear MTU controller ReadOperationCache");
                btEndpoint.clearCache();
            }
            if (gattManager.isH2dNotificationEnabled()) {
                btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
                typeString = "H2D";
            }

            if (btEndpoint != null) {
                if (wakeLock.isHeld()) {
                    Logger.error(TAG, "Bug with wakelock, already held at send sync start!");
                } else {
                    Logger.info(TAG, "Acquire wakelock");
                    wakeLock.acquire(TimeUnit.MINUTES.toMillis(15));
                }
                btEndpoint.sendInitializeSessionNotification();
                btEndpoint.sendSyncStartNotification();
                Logger.debug(TAG, "BluetoothService.sendSyncStart (" + typeString + ")");
            }
        }
    }

    /**
     * Ends a sync session in the reverse order of onSyncStarted(): sync stop, then session terminate, then
     * the wake lock is released.
     */
    @Override
    public void finishSync(boolean doRecording) {
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint;
            String typeString;
            // The endpoint choice matches onSyncStarted: H2D when enabled, otherwise MTU. If no
            // endpoint exists, nothing is sent and the wake lock stays held until its timeout or a
            // disconnect.
            if (gattManager.isH2dNotificationEnabled()) {
                btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
                typeString = "H2D";
            } else {
                btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
                typeString = "MTU";
            }
            if (btEndpoint != null) {
                btEndpoint.sendSyncStopNotification(doRecording);
                btEndpoint.sendTerminateSessionNotification();
                Logger.debug(TAG, "BluetoothService.sendSyncStop(" + doRecording + ") (" + typeString + ")");
                if (wakeLock.isHeld()) {
                    Logger.info(TAG,"Release wakelock at send sync stop");
                    wakeLock.release();
                }
            }
        }
    }

    public void sendFwUpdateAvailable(boolean args) {
        // H2D replaces MTU whenever H2D notification is enabled, even if no H2D controller exists;
        // btEndpoint is then null and nothing is sent.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            String typeString = "MTU";
            if (gattManager.isH2dNotificationEnabled()) {
                btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
                typeString = "H2D";
            }
            if (btEndpoint != null) {
                btEndpoint.sendFwUpdateAvailableNotification(args);
                Logger.debug(TAG, "BluetoothService.sendFwUpdateAvailableNotification() (" + typeString + ")");
            }
        }
    }

    /**
     * Only state 2 counts; starting (1), stopping (3) and failed (4) all return false.
     */
    public boolean isAdvertising() {
        return advertiseState == 2;
    }

    /*!
    \brief Start advertising the device as Polar FTP server.
     */
    public void startAdvertising(String advertiseName, final long masterId) {
        // Proceeds only from state 0; calls in any other state return silently. The adapter is
        // renamed to the fixed format with masterId, so master id 42 gives the prefix followed by
        // 42. If renaming fails, the state becomes 4, and the 5000 ms check resets it to 0 and
        // calls this method again with the saved name and id.
        Logger.debug(TAG, String.format("startAdvertising(%s, %d) with advertise state %d", advertiseName, masterId, advertiseState));
        if (!isAdvertisingSupported()) {
            Logger.error(TAG, "Device does not support Bluetooth LE advertising");
            return;
        }
        if (advertiseState != 0) {
            return;
        }
        if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
            Logger.error(TAG, "BLUETOOTH_ADVERTISE permission not granted");
            return;
        }

        this.advertiseName = advertiseName;
        advertiseMasterId = masterId;
        advertiseState = 1;
        String targetAdvertiseName = String.format("Polar mobile %d", masterId);
        // setName is attempted only when the name differs; because of the short-circuit, a name
        // that already matches goes straight to startAdvertisingNow.
        if (!bluetoothAdapter.getName().equals(targetAdvertiseName) && !bluetoothAdapter.setName(targetAdvertiseName)) {
            Logger.error(TAG, String.format("Cannot set Bluetooth Adapter name to '%s'", targetAdvertiseName));
            advertiseState = 4;
            scheduleAdvertiseCheck(5000);
        } else {
            startAdvertisingNow();
        }
    }

    /**
     * Builds a connectable, low-latency, high-power advertisement that carries the device name and
     * TX power, then posts the actual start to the main-thread handler. advertiseStateTask also
     * calls it on a start timeout, leaving the state at 1.
     */
    private void startAdvertisingNow() {
        BluetoothLeAdvertiser advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        AdvertiseData.Builder dataB = new AdvertiseData.Builder();
        AdvertiseSettings.Builder settingsB = new AdvertiseSettings.Builder();
        // The device name is included in the advertisement, so the adapter name set in
        // startAdvertising is what peers see.
        dataB.setIncludeDeviceName(true);
        dataB.setIncludeTxPowerLevel(true);

        settingsB.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        settingsB.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        settingsB.setConnectable(true);
        getHandler().post(() -> doStartAdvertising(advertiser, settingsB, dataB));
    }

    private AdvertiseCallback getAdvertiseCallback() {
        if (advertiseCallback == null) {
            advertiseCallback = new AdvertisingCallback();
        }

        return advertiseCallback;
    }

    /**
     * Acts only while advertising (state 2); a start still in progress is not stopped. After the
     * stop request the state is 3, and the check returns it to 0 after 2000 ms, so
     * startAdvertising is refused until then.
     */
    public void stopAdvertising() {
        if (advertiseState == 2) {
            Logger.debug(TAG, "stopAdvertising");
            BluetoothLeAdvertiser advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            // Without the permission the method returns with the state still 2 and no check
            // scheduled.
            if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                Logger.warn(TAG, "Missing BLUETOOTH_ADVERTISE permission!");
                return;
            }
            advertiser.stopAdvertising(getAdvertiseCallback());
            advertiseState = 3;
            scheduleAdvertiseCheck(2000);
        }
    }

    /**
     * Check if bluetooth advertising is supported on this device
     * @return true if advertising is supported
     */
    public boolean isAdvertisingSupported() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.isMultipleAdvertisementSupported();
    }

    /**
     * Runs on the main thread once for each scheduled check. The pending flag is cleared first, so
     * cancelAdvertiseCheck does not try to remove a check that is already running.
     */
    private final Runnable advertiseStateTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, String.format("Running advertise state check: check state: %d current state: %d", advertiseStateCheck, advertiseState));
            advertiseCheckPending = false;
            if (advertiseStateCheck != advertiseState) {
                // during delayed check time, the advertise state is changed. Hence ignoring this check fail.
                return;
            }

            // Example: a start scheduled in state 1 that got no callback within 2000 ms finds 1 ==
            // 1 and tries again; a stop in state 3 returns to 0; a failure in state 4 goes to 0
            // first, because startAdvertising only proceeds from 0.
            if (advertiseState == 1) {
                Logger.warn(TAG, "Advertise start timed out");
                startAdvertisingNow();
            } else if (advertiseState == 3) {
                advertiseState = 0;
            } else if (advertiseState == 4) {
                advertiseState = 0;
                restartAdvertising();
            }
        }
    };

    private void restartAdvertising() {
        Logger.debug(TAG, "Restart advertising");
        startAdvertising(advertiseName, advertiseMasterId);
    }

    public void setConnectionChecker(final ConnectionChecker connectionChecker) {
        this.connectionChecker = connectionChecker;
    }

    /**
     * Package-private and accepted only while advertising is in state 2, so a device reported in
     * any other state is ignored. The stored device lets onDeviceConnected match the incoming
     * connection.
     */
    void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        if (advertiseState == 2 && bluetoothDevice != null) {
            /* Keep device address for checking incoming calls. */
            Logger.info(TAG, String.format("Setting Bluetooth device to '%s'", bluetoothDevice.getAddress()));
            currentDevice = bluetoothDevice;
        }
    }

    private void setDeviceConnected(BluetoothDevice bluetoothDevice) {
        // Without the permission nothing is recorded, so deviceConnected stays false even though
        // ConnectionManager reported the connection.
        if (requiresBluetoothConnectPermission() && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Logger.warn(TAG, "Missing BLUETOOTH_CONNECT permission!");
            return;
        }
        Logger.debug(TAG, "Set device state connected: " + bluetoothDevice.getName() + " (" + bluetoothDevice.getAddress() + ")");
        currentDevice = bluetoothDevice;
        deviceConnected = true;
        // Runs after deviceConnected is set, when the observer's isActive already returns false.
        bleScanner.startScanForObserver(scanCallback);
    }

    private void setDeviceDisconnected() {
        // ConnectionManager.disconnect receives currentDevice before it is cleared, so this order
        // is required. With no ConnectionManager nothing changes: deviceConnected, currentDevice
        // and the wake lock keep their state.
        Logger.debug(TAG, "Set device state disconnected");
        if (connectionManager != null) {
            connectionManager.disconnect(currentDevice);
            deviceConnected = false;
            bleScanner.startScanForObserver(scanCallback);
            currentDevice = null;
            if (wakeLock.isHeld()) {
                Logger.info(TAG, "Release wakelock at device disconnected");
                wakeLock.release();
            }
        } else {
            Logger.warn(TAG, "mConnectionManager was not initialized; could not set device disconnected state");
        }
    }

    @Override
    public void destroy() {
        /* Not needed for BT.*/
    }

    @Override
    public boolean createFolder(String path) {
        // A folder is made by writing the path through writeData with null data; sendData uses the
        // same call with a payload.
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                return btEndpoint.writeData(path, null);
            }
        }
        return false;
    }

    @Override
    public PftpResponse.PbRequestRecordingStatusResult getRecordingStatus() {
        return null;
    }

    @Override
    public boolean deleteFile(String path) {
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                return btEndpoint.deleteEntry(path);
            }
        }
        return false;
    }

    @Override
    public ByteArrayWrapper readFile(String fileName) {
        // Never returns null: without a device or controller it returns a wrapper around an empty
        // array; otherwise loadData's result is wrapped as it is returned.
        ByteArrayWrapper responseWapper = null;
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {
                responseWapper = new ByteArrayWrapper(btEndpoint.loadData(fileName));
            }
        }
        if (responseWapper == null) {
            responseWapper = new ByteArrayWrapper(new byte[0]);
        }
        return responseWapper;
    }

    @Override
    public PftpResponse.PbPFtpDirectory getDirectory(String path) {
        // Never returns null: a missing device or controller, or bytes that fail to parse as
        // PbPFtpDirectory, give an empty directory message.
        PftpResponse.PbPFtpDirectory processedDirectory = null;
        if (currentDevice != null && isBusy()) {
            PFTPController btEndpoint = gattManager.getMtuController(getDeviceIdentifier());
            if (btEndpoint != null) {

                byte[] returnedData = btEndpoint.loadData(path);

                try {
                    processedDirectory = PftpResponse.PbPFtpDirectory.parseFrom(returnedData);
                } catch (InvalidProtocolBufferException e) {
                    Logger.error(TAG,"Failed to load and parse directory: " + path);
                    e.printStackTrace();
                    processedDirectory = PftpResponse.PbPFtpDirectory.newBuilder().build();
                }
            }
        }
        if (processedDirectory == null) {
            processedDirectory = PftpResponse.PbPFtpDirectory.newBuilder().build();
        }
        return processedDirectory;
    }

    @Override
    public PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus() {
        // Unlike the other readers, this returns null on failure. Any exception is caught,
        // including one from a missing MTU controller or from a reply that does not parse.
        if (currentDevice != null && isBusy()) {
            try {
                byte[] dataSent = gattManager.getMtuController(getDeviceIdentifier()).readBatteryStatus();
                return PftpResponse.PbPFtpBatteryStatusResult.parseFrom(dataSent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void sendGpsParams(PftpNotification.PbPFtpGPSDataParams locationMessage) {
        Logger.debug(TAG, "BluetoothService.sendGPSData()");
        // GPS messages use only the H2D controller and are dropped silently when H2D notification
        // is off or no controller exists.
        if (currentDevice != null && isBusy() && gattManager.isH2dNotificationEnabled()) {
            PFTPController btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
            if (btEndpoint != null) {
                btEndpoint.sendGpsDataNotification(locationMessage);
            }
        }
    }

    public void sendGpsStop() {
        Logger.debug(TAG, "BluetoothService.sendGPSLost()");
        if (currentDevice != null && isBusy() && gattManager.isH2dNotificationEnabled()) {
            PFTPController btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
            if (btEndpoint != null) {
                btEndpoint.sendGpsLost();
            }
        }
    }

    /**
     * Also sent by setGpsAvailable(false), under the same H2D conditions as the other GPS
     * messages.
     */
    public void sendGpsNoPermission() {
        Logger.debug(TAG, "BluetoothService.sendGPSNoPermission()");
        if (currentDevice != null && isBusy() && gattManager.isH2dNotificationEnabled()) {
            PFTPController btEndpoint = gattManager.getH2dController(getDeviceIdentifier());
            if (btEndpoint != null) {
                btEndpoint.sendGpsNoPermission();
            }
        }
    }

    /** The scanner scans in its foreground mode while the app is in the foreground. */
    public void setAppForeground(boolean foreground) {
        bleScanner.updateScanning(foreground);
    }

    /** Without GPS on the phone the watch is told that location is not permitted. */
    public void setGpsAvailable(boolean available) {
        if (!available) {
            sendGpsNoPermission();
        }
    }

    /** The watch needs no notice before the first location (PFTPController has none). */
    public void sendGpsStart() {
    }

    /** The watch keeps the preview setting of its notifications itself. */
    @Override
    public void setPreviewEnabled(boolean enabled) {
    }

    /** A Bluetooth watch starts its sync itself (DEVICE_READY_FOR_SYNC); PFTPController has no request for it. */
    @Override
    public boolean requestAutoSync() {
        return false;
    }

    /**
     * Enables reporting of found FTU devices as available.
     */
    public void setFtuEnabled(boolean isFtuEnabled) {
        ftuEnabled = isFtuEnabled;
    }

    @Override
    public String getDeviceIdentifier() {
        // Returns the address of currentDevice, or null when there is none. It keys the controller
        // lookups in PftpGattManager and serves as the scanner's address provider set in onCreate.
        if (currentDevice != null) {
            return currentDevice.getAddress();
        } else {
            return null;
        }
    }
}
