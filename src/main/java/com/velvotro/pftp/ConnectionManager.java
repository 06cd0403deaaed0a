/*
 * Manages one outgoing Bluetooth connection attempt at a time: the pending device sits in
 * connectedDevice from connect until a matching local connected or disconnected broadcast, a
 * failure, disconnect or release clears it. A persisted mode picks the path: either run classic
 * discovery first for unbonded devices and then connect, or hand off to BleScanController, which
 * calls back into enterConnectionState. Each failure is reported to the listener and to analytics,
 * and two disconnect failures in a row, with no matching successful connection between them, flip
 * the persisted mode for the next attempt. The constructor registers two broadcast receivers,
 * which release must unregister.
 */
package com.velvotro.pftp;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velvotro.pftp.blescan.BleScanController;
import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.core.utils.Logger;
import app.scan.ConnectionStateHandler;
import app.scan.SessionListener;

import fi.velvotro.polarflow.core.analytics.Analytics;

/**
 * Implements ConnectionStateHandler so it can be passed to BleScanController.startConnecting as
 * the handler for the connection step.
 */
public class ConnectionManager implements ConnectionStateHandler{

    private static final String TAG = "ConnectionManager";

    private static final String PREFS_NAME = "ConnectionManagerPrefs";
    /**
     * Persisted boolean choosing the connect path. It is seeded from the device model on first
     * construction and toggled afterwards by handleConnectFailure.
     */
    private static final String PREFS_SCAN_WHEN_CONNECTING = "scan_when_connecting";
    /**
     * Persisted count of disconnect failures in a row. It is reset to 0 by a matching successful
     * connection or when the mode is flipped.
     */
    private static final String PREF_CONNECTING_FAILURE_COUNT = "connecting_failure_count";

    private final SharedPreferences prefs;
    private final Analytics analytics;

    private final ConnectionListener listener;

    interface ConnectionListener {
        void onConnectFailed(BluetoothDevice bluetoothDevice);
        void onDeviceConnected(BluetoothDevice bluetoothDevice);
        void onDeviceDisconnected(BluetoothDevice bluetoothDevice);
    }

    /**
     * The device an attempt is pending for, not a device known to be connected. Null means idle,
     * and connect refuses a second device while it is set.
     */
    private BluetoothDevice connectedDevice = null;
    /**
     * True only while discovery started by startDiscoveryForUnbondedDevice is active, so discovery
     * started elsewhere is ignored by both receivers.
     */
    private boolean scanning = false;

    private final SessionListener connectionCallback;
    private final PftpGattManager deviceConnector;
    private final BluetoothAdapter bluetoothAdapter;
    private final BluetoothService service;


    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            //Catch discovery start events
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Logger.debug(TAG, "Discovery started");

                //If we started the scanning ourselves, cancel the discovery if permitted
                if(scanning) {
                    Logger.debug(TAG, "Cancel discovery");
                    // Without BLUETOOTH_SCAN, cancelDiscovery would throw SecurityException where
                    // the newer permissions apply, so discovery is left running and connecting
                    // waits for its natural finish.
                    if (BluetoothService.requiresBluetoothConnectPermission() &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        Logger.info(TAG, "Missing BLUETOOTH_SCAN permission!");
                        return;
                    }
                    bluetoothAdapter.cancelDiscovery();
                }

            //Catch discovery finished events
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Logger.debug(TAG, "Discovery finished");

                //If the discovery was started for the device being connected, start connecting now that it is finished
                if(scanning && connectedDevice != null && isAdapterReady()) {
                    scanning = false;
                    tryConnect();
                }

            //Catch bond state change events
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Bond changes are only logged; -1 stands in for missing extras and prints as
                // UNKNOWN.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
                Logger.debug(TAG, "Bond state changed from " + bondStateToString(prevState) + " to " + bondStateToString(state) + " for " + deviceToString(device));
            }
        }
    };

    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Both local actions carry the device under this extra, and without it the broadcast
            // cannot be matched.
            BluetoothDevice device = intent.getParcelableExtra("com.velvotro.pftp.KEY_BLUETOOTH_DEVICE");

            if (device == null) {
                Logger.warn(TAG, "Could not get BluetoothDevice from " + intent.getAction());
                return;
            }

            // Locks the manager like its synchronized methods, so clearing connectedDevice cannot
            // interleave with connect or tryConnect.
            synchronized (ConnectionManager.this) {

                // Matches by address. With nothing pending, equals(null) is false, so the
                // broadcast is treated as being about some other device.
                boolean matchesConnectedDevice = device.getAddress().equals(connectedDevice != null ? connectedDevice.getAddress(): null);

                if (matchesConnectedDevice) {
                    // Cleared before any callback, so a listener that calls connect from inside
                    // this lock already sees the manager as idle.
                    connectedDevice = null;
                }

                if ("com.velvotro.pftp.DEVICE_CONNECTED".equals(intent.getAction())) {
                    Logger.debug(TAG, "Device connected: " + deviceToString(device));

                    listener.onDeviceConnected(device);
                    // The scan observer is released on any connected broadcast, but the failure
                    // counter is reset only for the device this manager was connecting.
                    BleScanController.getInstance(service).releaseObserver(connectionCallback);

                    // Reset connecting failure count
                    if (matchesConnectedDevice) {
                        prefs.edit().putInt(PREF_CONNECTING_FAILURE_COUNT, 0).apply();
                    }

                } else if ("com.velvotro.pftp.DEVICE_DISCONNECTED".equals(intent.getAction())) {
                    Logger.debug(TAG, "Device disconnected: " + deviceToString(device));

                    if (matchesConnectedDevice) {
                        // A disconnect of the pending device counts as a failed attempt with
                        // disconnect=true, which is the only path that updates the persisted
                        // counter.
                        handleConnectFailure(device, "disconnect", true);
                    } else {
                        listener.onDeviceDisconnected(device);
                    }
                }
            }
        }
    };

    ConnectionManager(BluetoothService systemService, ConnectionListener connectionListener, SessionListener connectionCallback, PftpGattManager gattConnect, BluetoothAdapter bleAdapter, Analytics analyticsClient) {

        listener = connectionListener;
        this.connectionCallback = connectionCallback;
        deviceConnector = gattConnect;
        bluetoothAdapter = bleAdapter;
        service = systemService;
        // Uses private preferences on the service context, so the mode and counter survive
        // restarts of this object.
        prefs = service.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        analytics = analyticsClient;

        // Set default connecting mode based on device model
        if (!prefs.contains(PREFS_SCAN_WHEN_CONNECTING)) {
            boolean scanning = shouldScanWhenConnecting();
            Logger.debug(TAG, "Initialize connecting mode: " + (scanning ? "scan when connecting" : "do not scan when connecting"));
            prefs.edit().putBoolean(PREFS_SCAN_WHEN_CONNECTING, scanning).apply();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        IntentFilter bluetoothServiceFilter = new IntentFilter();
        bluetoothServiceFilter.addAction("com.velvotro.pftp.DEVICE_CONNECTED");
        bluetoothServiceFilter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");

        // The connected and disconnected actions are app-local broadcasts, while discovery and
        // bond events come from the system and need a context registration.
        LocalBroadcastManager.getInstance(service).registerReceiver(connectionReceiver, bluetoothServiceFilter);
        ContextCompat.registerReceiver(service, discoveryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Start Bluetooth discovery, if the device being connected is not bonded
     *
     * @return true if discovery was started, otherwise false
     */
    private boolean startDiscoveryForUnbondedDevice() {
        try {
            // Returns false when discovery is already running, nothing is pending, the device is
            // already bonded, the adapter refuses, or the permission is missing. The flag is set
            // only after startDiscovery succeeds.
            if(!scanning && connectedDevice != null && connectedDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                Logger.debug(TAG, "Start discovery for not bonded device");
                if (!bluetoothAdapter.startDiscovery()) {
                    return false;
                }
                scanning = true;
                return true;
            }
        } catch (SecurityException se) {
            Logger.error(TAG, "Missing permission to start discovery", se);
        }
        return false;
    }

    /**
     * Ends the GATT link for the given device, releases the scan observer and clears pending
     * state. A null device skips only the GATT disconnect.
     */
    private void onDeviceConnected(BluetoothDevice device) {
        if (deviceConnector != null && device != null) {
            deviceConnector.disconnect(device);
        }

        BleScanController.getInstance(service).releaseObserver(connectionCallback);
        resetConnection();
    }

    private String bondStateToString(int bondState) {
        if(bondState == BluetoothDevice.BOND_NONE) {
            return "NONE";
        } else if(bondState == BluetoothDevice.BOND_BONDING) {
            return "BONDING";
        } else if(bondState == BluetoothDevice.BOND_BONDED) {
            return "BONDED";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * On success the attempt stays pending until a broadcast arrives. Either refusal goes through
     * handleConnectFailure with disconnect=false, which reports and resets but leaves the
     * persisted counter unchanged.
     */
    private synchronized boolean tryConnect() {

        if(connectedDevice != null && isAdapterReady()) {
            if(deviceConnector.connect(connectedDevice)) {
                Logger.debug(TAG, "Try to connect with " + deviceToString(connectedDevice));
                return true;
            } else {
                handleConnectFailure(connectedDevice, "gatt_server", false);
            }
        } else {
            handleConnectFailure(connectedDevice, "invalid_state", false);
        }

        return false;
    }

    private String deviceToString(BluetoothDevice device) {
        try {
            if(device != null) {
                // getName can throw SecurityException without connect permission, so the fallback
                // below prints only the address.
                return device.getName() + " (" + device.getAddress() + ")";
            } else {
                return "null device";
            }
        } catch (SecurityException se) {
            Logger.error(TAG, "Missing permission to get device name", se);
        }
        return " (" + device.getAddress() + ")";
    }

    private boolean shouldScanWhenConnecting() {
        // Scanning when connecting is the default only on this device model
        return Build.MANUFACTURER.equals("HUAWEI") && Build.MODEL.equals("ALE-L21");
    }

    private void sendConnectingFailureAnalytics(BluetoothDevice device, String reason, boolean scanning) {
        String analyticsValue;
        try {
            // Produces, for example, "reason=disconnect, scanning=true, bond=BONDED", where
            // scanning is the persisted mode rather than the discovery flag.
            analyticsValue = "reason=" + reason +
                    ", scanning=" + scanning +
                    ", bond=" + (device != null ? bondStateToString(device.getBondState()) : "null");
        } catch (SecurityException se) {
            Logger.error(TAG, "Missing permission to get device bond state", se);
            analyticsValue = "reason=" + reason +
                    ", scanning=" + scanning +
                    ", bond=" + bondStateToString(-1);
        }
        Bundle analyticsParams = new Bundle();
        analyticsParams.putString(fi.velvotro.polarflow.core.analytics.Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.getEventParam(), analyticsValue);
        analytics.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_PFTP_CONNECTING_FAILURE, analyticsParams);
    }

    private void handleConnectFailure(BluetoothDevice device, String reason, boolean disconnect ) {
        // Example: with 1 stored, a disconnect failure gives 2, which reaches the threshold, so
        // the mode is toggled and 0 is stored. With 0 stored, 1 is stored. Non-disconnect failures
        // log count+1 without storing it.
        int failureCount = prefs.getInt(PREF_CONNECTING_FAILURE_COUNT, 0) + 1;
        // This local shadows the discovery field and holds the persisted mode.
        boolean scanning = prefs.getBoolean(PREFS_SCAN_WHEN_CONNECTING, false);
        Logger.debug(TAG, "Connecting failed, consecutive failure count: " + failureCount);
        sendConnectingFailureAnalytics(device, reason, scanning);

        if (disconnect) {
            SharedPreferences.Editor editor = prefs.edit();
            if (failureCount >= 2) {
                Logger.debug(TAG, "Next time try connecting " + (scanning ? "without scanning" : "with scanning"));
                editor.putBoolean(PREFS_SCAN_WHEN_CONNECTING, !scanning);
                editor.putInt(PREF_CONNECTING_FAILURE_COUNT, 0);
            } else {
                editor.putInt(PREF_CONNECTING_FAILURE_COUNT, failureCount);
            }
            editor.apply();
        }
        // Every failure path notifies the listener, releases the scan observer and clears pending
        // state, so the next connect starts from idle.
        listener.onConnectFailed(device);
        BleScanController.getInstance(service).releaseObserver(connectionCallback);
        resetConnection();
    }

    private boolean isAdapterReady() {
        // Also requires the GATT manager, since tryConnect calls it without its own null check.
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && deviceConnector != null);
    }

    /**
     * Cancels discovery only if this manager started it, and clears the flag first so the receiver
     * does not react to its own cancel.
     */
    private synchronized void resetConnection() {
        connectedDevice = null;

        if(scanning) {
            scanning = false;
            try {
                bluetoothAdapter.cancelDiscovery();
            } catch (SecurityException se) {
                Logger.error(TAG, "Missing permission to cancel discovery", se);
            }
        }
    }

    /**
     * Call once: a second unregisterReceiver on the service context throws
     * IllegalArgumentException.
     */
    void release() {
        LocalBroadcastManager.getInstance(service).unregisterReceiver(connectionReceiver);
        service.unregisterReceiver(discoveryReceiver);
        resetConnection();
    }

    /**
     * Try to establish connection
     *
     * @param bluetoothDevice bluetooth device which connection should be established with
     * @return true if connecting to the device was started or is already ongoing, false if connecting to another device is ongoing
     */
    synchronized boolean connect(BluetoothDevice bluetoothDevice) {

        // Nothing to do if already connecting to the same device
        if (bluetoothDevice.equals(connectedDevice)) {
            Logger.debug(TAG, "Connecting to " + connectedDevice.getAddress() + " is already ongoing");
            return true;
        }

        if (connectedDevice != null) {
            Logger.info(TAG, "Could not connect to " + deviceToString(bluetoothDevice) + " because already trying to connect to " + deviceToString(connectedDevice));
            return false;
        }

        try {
            int bondState = bluetoothDevice.getBondState();
            Logger.debug(TAG, "Start connecting to device " + deviceToString(bluetoothDevice) + ", bondState=" + bondStateToString(bondState));
        } catch(SecurityException se) {
            Logger.error(TAG, "Missing permission to get bond state.", se);
        }

        // Set before choosing a path, because startDiscoveryForUnbondedDevice and tryConnect both
        // act on the pending device.
        connectedDevice = bluetoothDevice;

        // With scanning mode on, discovery runs first for an unbonded device, and otherwise
        // tryConnect runs now. A failed immediate attempt has already been reported, yet true is
        // still returned below.
        if(prefs.getBoolean(PREFS_SCAN_WHEN_CONNECTING, false)) {
            // Run discovery before connecting if the device is not bonded
            if(!startDiscoveryForUnbondedDevice()) {
                // No discovery started, start connecting immediately
                if(tryConnect()) {
                    Logger.debug(TAG, "Start connecting immediately");
                }
            }
        } else {
            // Connecting is started from enterConnectionState
            Logger.debug(TAG, "Start connecting after connection state entry");
            // With scanning mode off, the scan controller drives the next step and calls
            // enterConnectionState on this handler.
            BleScanController.getInstance(service).startConnecting(connectionCallback, this);
        }

        return true;
    }

    /**
     * The GATT disconnect runs for any device, but pending state is cleared only when its address
     * matches the device being connected.
     */
    synchronized void disconnect(BluetoothDevice device) {
        if(deviceConnector != null && device != null) {
            Logger.debug(TAG, "Disconnect device " + deviceToString(device));
            deviceConnector.disconnect(device);
        }

        if(connectedDevice != null && device != null && connectedDevice.getAddress().equals(device.getAddress())) {
            resetConnection();
        }
    }

    /**
     * Reports a pending attempt, not an established link.
     */
    synchronized boolean isConnecting() {
        return connectedDevice != null;
    }

    /**
     * Rechecks the pending device and the adapter, since either may have changed since connect,
     * then runs the same unbonded-discovery-or-connect step as the scanning path.
     */
    @Override
    public synchronized void enterConnectionState() {
        if(connectedDevice == null || (!isAdapterReady())) {
            Logger.info(TAG, "Connection state entry " + (connectedDevice == null ? " without device" : " when bluetooth is not enabled"));
            handleConnectFailure(connectedDevice, "invalid_state", false);
        } else {
            Logger.debug(TAG, "Connection state entry");
            if(!startDiscoveryForUnbondedDevice()) {
                tryConnect();
            }
        }
    }

    /**
     * Delegates with the current pending device. If none is pending, only the observer release and
     * reset take place.
     */
    synchronized void notifyDeviceConnected() {
        onDeviceConnected(connectedDevice);
    }

}
