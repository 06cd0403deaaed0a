/*
 * Runs a phone-side GATT server with one primary service of four characteristics, accepts a single
 * current device, and hands bytes that device writes to PFTPController objects stored per device
 * address and characteristic UUID. Server callbacks go into synchronized handle methods. On
 * connection these create the controllers, broadcast DEVICE_CONNECTED and open a client GATT link
 * back to the device, whose disconnection runs the shared teardown in handleDisconnect. Writes to
 * the MTU characteristic's CCC descriptor can schedule a DEVICE_READY_FOR_SYNC broadcast, and the
 * H2D CCC value decides which controller carries keep-alive. Outgoing bytes leave through
 * notifyCharacteristicChanged to the current device.
 */
package com.velvotro.pftp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velvotro.pftp.jni.PFTPController;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.Hashtable;
import java.util.UUID;

/**
 * Instances are made only inside the package through the package-private constructor; public and
 * callback entry points are synchronized on this object, so server callbacks and caller threads
 * take turns on the shared device state.
 */
public class PftpGattManager {
    private static final String LOGTAG = "BluetoothService";

    // The tree holds none of the PFTP UUIDs (empty strings): the vendor's are taken by name, as the BLE stand-in's
    // (BleAlleRoUtils) are; the descriptor is Bluetooth's client characteristic configuration.
    private static final UUID PFTP_SERVICE_UUID = UUID.nameUUIDFromBytes("PFTP service".getBytes());
    private static final UUID MTU_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("PFTP MTU characteristic".getBytes());
    private static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID PARAMS_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("PFTP parameters characteristic".getBytes());
    private static final UUID D2H_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("PFTP D2H characteristic".getBytes());
    private static final UUID H2D_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("PFTP H2D characteristic".getBytes());

    /**
     * Supplies the Context for the server and broadcasts, the advertising flag, and the
     * device-selection hook used in handleConnectionState.
     */
    private BluetoothService service = null;
    // Used for broadcasting Intents.
    private LocalBroadcastManager broadcaster = null;

    private BluetoothManager bluetoothManager = null;
    /**
     * The one accepted peer: set by connect or by the first server connection while advertising,
     * cleared by handleDisconnect or a failed connect; every other device's connection events are
     * ignored.
     */
    private BluetoothDevice currentDevice = null;
    private BluetoothGattServer gattServer = null;
    /**
     * Client link opened back to the peer after the server sees it connect; while it is non-null,
     * server-side disconnects are not handled, and teardown comes from gattClientCallback instead.
     */
    private BluetoothGatt clientGatt = null;

    /**
     * True from a server STATE_CONNECTED of the current device until handleDisconnect or a failed
     * connect; readyRunnable checks it before broadcasting.
     */
    private boolean connected = false;
    private boolean h2dNotificationsEnabled = false;
    /**
     * Five bytes served whole to every read of the params characteristic, filled once by
     * initParameters.
     */
    private byte[] parameters = new byte[5];
    /**
     * Outer key is the device address, inner key the characteristic UUID; an entry is added on
     * connect and removed in handleDisconnect.
     */
    private final Hashtable<String, Hashtable<UUID, PFTPController>> controllers = new Hashtable<>();
    /**
     * The three fields below are reassigned each time openGattServer builds the service, so they
     * always point at the latest server's characteristics, which are handed to createControllers.
     */
    private BluetoothGattCharacteristic mtuCharacteristic = null;
    private BluetoothGattCharacteristic d2hCharacteristic = null;
    private BluetoothGattCharacteristic h2dCharacteristic = null;

    /**
     * Reacts only to disconnection; teardown runs before the link is closed.
     */
    private BluetoothGattCallback gattClientCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.info(LOGTAG, "GattCallback onConnectionStateChange: status=" + status + ", " +
                        "newState=" + newState);
                handleDisconnect(gatt.getDevice());
                gatt.close();
            }
        }
    };

    /**
     * Every callback forwards to a synchronized handler so it cannot interleave with connect,
     * disconnect or closeGattServer.
     */
    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            handleReadRequest(device, requestId, offset, characteristic);
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The value is routed by sender address and characteristic.
            handleWriteRequest(device, characteristic, value);
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, final int newState) {
            Logger.info(LOGTAG, "GattServer: onConnectionStateChange: device " + device.getAddress() + " '" + device.getName() + "' status=" + status + ", " +
                    "newState=" + newState);
            handleConnectionState(device, newState);
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            handleDescriptorWrite(device, requestId, descriptor, offset, value);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * readyRunnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Rechecks connected and currentDevice when it finally runs, because the device may have gone
     * during the delay; handleDisconnect also removes any pending post.
     */
    private Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            if (connected) {
                if (currentDevice != null) {
                    Intent intent = new Intent("com.velvotro.pftp.DEVICE_READY_FOR_SYNC");
                    intent.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", currentDevice.getAddress());
                    broadcaster.sendBroadcast(intent);
                }
            }
        }
    };

    PftpGattManager(BluetoothService service, BluetoothManager bluetoothManager) {
        this.service = service;
        this.bluetoothManager = bluetoothManager;
        broadcaster = LocalBroadcastManager.getInstance(service);
        // The parameter bytes depend only on the OS release, so they are built once here.
        initParameters();
    }

    /**
     * Byte 0 is 2 and byte 4 is 1; bytes 1 to 3 come from the first three dot-separated pieces of
     * the OS release, with 0 for each missing piece. For example "8.1.0" gives 2, 8, 1, 0, 1 and
     * "13" gives 2, 13, 0, 0, 1.
     */
    private void initParameters() {
        this.parameters[0] = 2;
        String rel = Build.VERSION.RELEASE;
        // The dot is escaped because split takes a regular expression.
        String[] bits = rel.split("\\.");

        for(int i = 0; i < 3; i++) {
            if (bits.length > i) {
                // Kept when a piece does not parse as an integer, so such a piece becomes 6.
                int value = 6;
                try {
                    value = Integer.parseInt(bits[i]);
                } catch (java.lang.NumberFormatException e) {
                    /** fall through */
                }
                // Each piece must fit one unsigned byte; "300" or "-1" is logged and stored as 0.
                if (value >= 0 && value <= 255) {
                    this.parameters[1 + i] = (byte) value;
                } else {
                    Logger.error("PFTPController", "OS version conversion overflow: " + Build.VERSION.RELEASE + " (" + value + ")");
                    this.parameters[1 + i] = 0;
                }
            } else {
                this.parameters[1 + i] = 0;
            }
        }
        this.parameters[4] = 1;
    }

    /**
     * Full-string match on the lowercased name: it must end in "loop", optionally followed by one
     * space and 8 to 10 hex digits. "loop 1a2b3c4d" and "My Loop" match, "loop2" does not, and
     * null gives false.
     */
    private boolean isLoopDevice(String name) {
        return name != null && name.toLowerCase().matches(".*loop(|[ ][a-f0-9]{8,10})$");
    }

    /**
     * Closes any server and client link first, so at most one server exists. Returns null on
     * failure after clearing and closing a partly built server.
     */
    private BluetoothGattServer openGattServer() {
        closeGattServer();
        BluetoothGattServer server = null;
        try {
            // If this returns null, addService below throws, and the catch returns null with no
            // cleanup needed.
            server = bluetoothManager.openGattServer(service, gattServerCallback);

            BluetoothGattService pftpService = new BluetoothGattService(PFTP_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // Besides building them, the create methods store the MTU, H2D and D2H characteristics
            // in fields; they are added in the order params, H2D, D2H, MTU.
            BluetoothGattCharacteristic c1 = createParamsCharacteristic();
            BluetoothGattCharacteristic c2 = createH2dCharacteristic();
            BluetoothGattCharacteristic c3 = createD2hCharacteristic();
            BluetoothGattCharacteristic c4 = createMtuCharacteristic();

            pftpService.addCharacteristic(c1);
            pftpService.addCharacteristic(c2);
            pftpService.addCharacteristic(c3);
            pftpService.addCharacteristic(c4);

            server.addService(pftpService);

        } catch (Exception e) {
            if (server != null) {
                try {
                    server.clearServices();
                    server.close();
                } catch (Exception e1) {
                    Logger.error(LOGTAG, "Exception thrown while closing GattServer after " + "failure", e1);
                }
            }
            Logger.warn(LOGTAG, "Failed to open GattServer", e);
            server = null;
        }
        return server;
    }

    /**
     * Needs a server built by openGattServer so that mtuCharacteristic and its CCC descriptor
     * exist. Posts readyRunnable only when bit 0 (notifications) of the stored CCC value is set:
     * 01 00 posts, while 00 00 and 02 00 do nothing.
     */
    private void scheduleDeviceReady(long delay) {
        byte[] cccValue = mtuCharacteristic.getDescriptor(CCC_DESCRIPTOR_UUID).getValue();
        // The CCC descriptor has no value until a client has written it.
        if (cccValue == null || cccValue.length == 0) {
            return;
        }
        byte value = cccValue[0];
        boolean sync_enabled = (value & 0x01) > 0;
        if(sync_enabled) {
            // Dropping the pending post first leaves at most one ready broadcast queued when
            // triggers repeat.
            handler.removeCallbacks(readyRunnable);
            handler.postDelayed(readyRunnable, delay);
        }
    }

    /**
     * Device-to-host channel: write without response only, with no CCC descriptor.
     */
    private BluetoothGattCharacteristic createD2hCharacteristic() {
        d2hCharacteristic = new BluetoothGattCharacteristic(D2H_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        return d2hCharacteristic;
    }

    /**
     * Read, write without response and notify; its CCC descriptor is what scheduleDeviceReady
     * reads.
     */
    private BluetoothGattCharacteristic createMtuCharacteristic() {
        mtuCharacteristic = new BluetoothGattCharacteristic(MTU_CHARACTERISTIC_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattDescriptor descriptor01 = new BluetoothGattDescriptor(CCC_DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        mtuCharacteristic.addDescriptor(descriptor01);
        return mtuCharacteristic;
    }

    /**
     * Write without response and notify, with a CCC descriptor whose value sets
     * h2dNotificationsEnabled.
     */
    private BluetoothGattCharacteristic createH2dCharacteristic() {
        h2dCharacteristic = new BluetoothGattCharacteristic(H2D_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattDescriptor descriptor02 = new BluetoothGattDescriptor(CCC_DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        h2dCharacteristic.addDescriptor(descriptor02);
        return h2dCharacteristic;
    }

    /**
     * No value is stored on this characteristic; handleReadRequest answers from the parameters
     * array.
     */
    private BluetoothGattCharacteristic createParamsCharacteristic() {
        return new BluetoothGattCharacteristic(PARAMS_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    }

    /**
     * Label used only in log lines; any UUID outside the four gets "???".
     */
    private String characteristicName(UUID characteristicUuid) {
        String name = "???";
        if(characteristicUuid.equals(MTU_CHARACTERISTIC_UUID)) {
            name = "";
        } else if(characteristicUuid.equals(H2D_CHARACTERISTIC_UUID)) {
            name = "";
        } else if(characteristicUuid.equals(D2H_CHARACTERISTIC_UUID)) {
            name = "";
        } else if(characteristicUuid.equals(PARAMS_CHARACTERISTIC_UUID)) {
            name = "PARAMS";
        }
        return name;
    }

    /**
     * An address with no controller set makes the chained get throw, which is logged and yields
     * null; a known address lacking the UUID yields null without a log.
     */
    private PFTPController getController(UUID characteristicUuid, String clientAddress) {
        PFTPController controller = null;
        try {
            controller = controllers.get(clientAddress).get(characteristicUuid);
        } catch (NullPointerException e) {
            Logger.error("PFTPController", "Could not find " + characteristicName
                    (characteristicUuid)
                    + " controller for device: " + clientAddress);
        }
        return controller;
    }


    private PFTPController getD2hController(String clientAddress) {
        return getController(D2H_CHARACTERISTIC_UUID, clientAddress);
    }

    /**
     * MTU, H2D and D2H reads are answered with an empty payload and params reads with the
     * parameter bytes; reading MTU also schedules the ready broadcast. Nothing is sent if the
     * server is not open.
     */
    private synchronized void handleReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        if (gattServer == null) {
            Logger.error(LOGTAG, "Null BluetoothGattServer onCharacteristicReadRequest");
            return;
        }

        // Reading of MTU Characteristics.
        if (
                characteristic.getService().getUuid().equals(PFTP_SERVICE_UUID) &&
                        characteristic.getUuid().equals(MTU_CHARACTERISTIC_UUID)) {
            Logger.info(LOGTAG, "-> Reading PFTP Data MTU characteristics.");

            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});
            // Delay 0 still posts through the handler, so the broadcast happens after this method
            // returns.
            scheduleDeviceReady(0);

            // Reading of H2D Characteristics.
        } else
            if (
                    characteristic.getService().getUuid().equals(PFTP_SERVICE_UUID) &&
                            characteristic.getUuid().equals(H2D_CHARACTERISTIC_UUID)) {
                Logger.info(LOGTAG, "-> Reading PFTP H2D Notifications characteristics. !!!!!!");

                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});

                // Reading of D2H Characteristics.
            } else
                if (
                        characteristic.getService().getUuid().equals(PFTP_SERVICE_UUID) &&
                                characteristic.getUuid().equals(D2H_CHARACTERISTIC_UUID)) {
                    Logger.info(LOGTAG, "-> Reading PFTP D2H Notifications characteristics. !!!!!!");

                    gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});

                    // Reading of Params Characteristics.
                } else
                    if (
                            characteristic.getService().getUuid().equals(PFTP_SERVICE_UUID) &&
                                    characteristic.getUuid().equals(PARAMS_CHARACTERISTIC_UUID)) {
                        Logger.info(LOGTAG, "-> Reading PFTP parameters characteristics. " +
                                "Bytes: " + PftpUtils.toHex(this.parameters));

                        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, this.parameters);
                    }
    }

    /**
     * Writes from a device without a controller set are dropped. The flag tells the controller
     * whether the bytes came in on D2H.
     */
    private synchronized void handleWriteRequest(BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
        Hashtable<UUID, PFTPController> controllerSet = controllers.get(device.getAddress());
        if (controllerSet != null) {
            PFTPController controller = controllerSet.get(characteristic.getUuid());
            Logger.debug("PFTPController", String.format("[%s] Read %d bytes: %s", characteristicName
                    (characteristic.getUuid()), value.length, PftpUtils.toHex(value)));
            controller.queueDeviceData(value, characteristic.getUuid().equals(D2H_CHARACTERISTIC_UUID));
        }
    }

    /**
     * While advertising with no current device, the first device to report any state becomes
     * current. On connection, the controllers are created and stored, then the broadcast goes out,
     * and only after that is the client link opened. A disconnect is handled here only when no
     * client link exists.
     */
    private synchronized void handleConnectionState(BluetoothDevice device, final int newState) {
		// If service is advertising and currentDevice is not set, then connection should be allowed.
		if (service.isAdvertising() && currentDevice == null) {
            service.setBluetoothDevice(device);
			currentDevice = device;
		}

        if (currentDevice != null && device.equals(currentDevice)) {
            if(newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.info(LOGTAG, "GattServer: Device connected");
                String address = device.getAddress();
                Hashtable<UUID, PFTPController> controllerSet = PFTPController.createControllers
                        (service, this, address, mtuCharacteristic, h2dCharacteristic, d2hCharacteristic);
                // Stored under the address so write requests, keep-alive and teardown can find it.
                controllers.put(address, controllerSet);
                Intent intent = new Intent("com.velvotro.pftp.DEVICE_CONNECTED");
                intent.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", address);
                intent.putExtra("com.velvotro.pftp.KEY_BLUETOOTH_DEVICE", device);
                broadcaster.sendBroadcast(intent);
                connected = true;
                // autoConnect false makes a direct connection attempt rather than waiting for the
                // device to appear.
                clientGatt = device.connectGatt(service.getApplicationContext(), false, gattClientCallback);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && clientGatt == null) {
                handleDisconnect(device);
            }
        }
    }

    /**
     * Only the CCC descriptors of MTU and H2D accept writes; the value is stored and echoed in a
     * success response, and every other descriptor gets GATT_WRITE_NOT_PERMITTED.
     */
    private synchronized void handleDescriptorWrite(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, int offset, byte[] value) {
        if (gattServer == null) {
            Logger.error(LOGTAG, "Null BluetoothGattServer onDescriptorWriteRequest");
            return;
        }

        if (
                descriptor.getCharacteristic().getService().getUuid().equals(PFTP_SERVICE_UUID) &&
                        descriptor.getCharacteristic().getUuid().equals(MTU_CHARACTERISTIC_UUID) &&
                        descriptor.getUuid().equals(CCC_DESCRIPTOR_UUID)) {

            Logger.info(LOGTAG, "-> Writing to DataMTU Characteristics CCC: " + PftpUtils.toHex(value));

            // Keeps the value for scheduleDeviceReady, which reads the descriptor rather than this
            // argument.
            descriptor.setValue(value);
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);

            // Loop devices get a delayed device ready check.
            if (currentDevice == null) {
                Logger.warn(LOGTAG, "mCurrentDevice is null");
            } else {
                // A device whose name matches isLoopDevice gets the ready broadcast 7000 ms after
                // enabling; for others, this path schedules nothing, and the ready broadcast comes
                // from an MTU read instead.
                if (isLoopDevice(currentDevice.getName())) {
                    scheduleDeviceReady(7000);
                }
            }

            // A first byte of 0 means the client turned MTU notifications off, for example 00 00,
            // which is announced as syncing disabled.
            if (value != null && value.length > 0 && value[0] == 0x0) {
                Logger.info(LOGTAG, "-> Writing to DataMTU Characteristics CCC: " + PftpUtils.toHex(value));
                Intent intent = new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED");
                broadcaster.sendBroadcast(intent);
            }

        } else if (
            descriptor.getCharacteristic().getService().getUuid().equals(PFTP_SERVICE_UUID) &&
            descriptor.getCharacteristic().getUuid().equals(H2D_CHARACTERISTIC_UUID) &&
            descriptor.getUuid().equals(CCC_DESCRIPTOR_UUID)) {

            Logger.info(LOGTAG, "-> Writing to H2D Notifications Characteristics CCC: " + PftpUtils.toHex(value));

            descriptor.setValue(value);
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);
            // Only a first byte of exactly 1 enables it; 02 (indications), 00, null or empty leave
            // it false. setKeepAlive reads this flag.
            h2dNotificationsEnabled = ((value != null && value.length > 0 && value[0] == 1) ? true : false);
            } else {
                Logger.info(LOGTAG, "-> GATT_WRITE_NOT_PERMITTED: " + PftpUtils.toHex(value));
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_WRITE_NOT_PERMITTED, offset, value);
            }
        }

    /**
     * Acts only on the current device; a null or other device is just logged.
     */
    private synchronized void handleDisconnect(BluetoothDevice device) {
        Logger.info(LOGTAG, "GattServer: Device disconnected" + (device == null ?
                " (null device)"
                :
                " (" +
                        device.getAddress() +
                        ") " +
                        device.getName()));

        if (device != null && device.equals(currentDevice)) {
            String address = device.getAddress();
            // Controllers are fetched before their map entry is removed, because the getters read
            // the map.
            PFTPController pftpController = getMtuController(address);
            PFTPController pftpControllerD2H = getD2hController(address);
            PFTPController pftpControllerH2D = getH2dController(address);

            // Must come before the removal and before h2dNotificationsEnabled is reset, since
            // setKeepAlive looks up controllers and picks one by that flag.
            setKeepAlive(address, false);

            controllers.remove(address);

            if (pftpController != null) {
                pftpController.stopOperations();
                pftpController.shutdown();
            }

            if (pftpControllerD2H != null) {
                pftpControllerD2H.stopOperations();
                pftpControllerD2H.shutdown();
            }

            if (pftpControllerH2D != null) {
                pftpControllerH2D.stopOperations();
                pftpControllerH2D.shutdown();
            }

            connected = false;
            currentDevice = null;
            h2dNotificationsEnabled = false;

            if (clientGatt != null) {
                clientGatt.close();
            }
            clientGatt = null;
            // Stops a ready broadcast that is still waiting from firing for a device that is gone.
            handler.removeCallbacks(readyRunnable);

            Intent intent = new Intent("com.velvotro.pftp.DEVICE_DISCONNECTED");
            intent.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", address);
            intent.putExtra("com.velvotro.pftp.KEY_BLUETOOTH_DEVICE", device);
            broadcaster.sendBroadcast(intent);
        }
    }

    /**
     * Returns null at once if there is no adapter or it is off. Otherwise it tries up to five
     * times, sleeping 500 ms after each failure, so the calling thread can be blocked for about
     * 2.5 s; an interrupt is logged and the retries go on.
     */
    BluetoothGattServer initializeGattServer() {
        Logger.info(LOGTAG, "initializeGattServer()");

        int error_count = 0;
        if (bluetoothManager.getAdapter() == null || !bluetoothManager.getAdapter().isEnabled()) {
            Logger.info(LOGTAG, "Bluetooth not enabled, cannot open GattServer.");
            return null;
        } else {
            for(error_count=0; error_count < 5; error_count++){

                // openGattServer closes the previous server itself, so each attempt starts with
                // none open.
                if ((gattServer = openGattServer()) != null) {
                    Logger.verbose(LOGTAG, "GattServer opened successfully");
                    break;
                }

                Logger.warn(LOGTAG, "Failed to open GattServer, trying again ...");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (gattServer == null) {
                Logger.error(LOGTAG, "Failed to open GattServer.");
            }
        }
        return gattServer;
    }

    boolean isH2dNotificationEnabled() {
        return h2dNotificationsEnabled;
    }

    /**
     * Acts only when both the MTU and H2D controllers exist. One carries keep-alive and the other
     * is forced off: with H2D notifications on and enabled true, MTU gets false and H2D gets true;
     * with them off, it is the reverse.
     */
    public void setKeepAlive(String clientAddress, boolean enabled) {
        PFTPController pftpController = getMtuController(clientAddress);
        PFTPController pftpControllerH2D = getH2dController(clientAddress);
        if (pftpController != null && pftpControllerH2D != null) {
            if (h2dNotificationsEnabled) {
                Logger.info("PFTPController", "Keep alive using H2D");
                pftpController.setKeepAliveEnabled(false);
                pftpControllerH2D.setKeepAliveEnabled(enabled);
            } else {
                Logger.info("PFTPController", "Keep alive using MTU");
                pftpControllerH2D.setKeepAliveEnabled(false);
                pftpController.setKeepAliveEnabled(enabled);
            }
            Logger.info("PFTPController", "KeepConnectionAlive turned " + (enabled ? "" : "off"));
        }
    }

    /**
     * Stores the bytes on the characteristic, then sends them to currentDevice as a notification
     * (confirm false, not an indication). Returns false when no server is open, otherwise the
     * platform's result.
     */
    public boolean notifyCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[]
            data) {
        Logger.debug("PFTPController", "GattServer.notifyPFTPCharacteristicsChanged");
        if (gattServer != null) {
            Logger.debug("PFTPController", String.format("[%s] Write %d bytes: %s",
                    characteristicName(characteristic.getUuid()), data.length, PftpUtils.toHex(data)));
            characteristic.setValue(data);
            return gattServer.notifyCharacteristicChanged(currentDevice,
                    characteristic, false);
        } else {
            Logger.error("PFTPController", "GattServer not initialised");
        }
        return false;
    }

    /**
     * Cancels the current device's connection, clears and closes the server, then disconnects and
     * closes the client link. currentDevice, connected and the controllers are left as they are.
     */
    synchronized void closeGattServer() {
        if (gattServer != null) {
            if (currentDevice != null) {
                gattServer.cancelConnection(currentDevice);
            }
            gattServer.clearServices();
            gattServer.close();
            gattServer = null;
        }
        if (clientGatt != null) {
            clientGatt.disconnect();
            clientGatt.close();
            clientGatt = null;
        }
    }

    /**
     * currentDevice is set before the attempt and reset on failure. A server is opened here only
     * if none is open and the adapter is on.
     */
    public synchronized boolean connect(BluetoothDevice device) {
        currentDevice = device;

        if (gattServer == null && bluetoothManager.getAdapter().isEnabled()) {
            gattServer = openGattServer();
        }

        // With no server, this short-circuits to false without trying to connect.
        boolean result = gattServer != null && gattServer.connect(device, false);
        if (result == false) {
            Logger.info(LOGTAG, "GattServer: Connection NOT initialized (GattServer is null: " + (gattServer == null) + ")");
            currentDevice = null;
            connected = false;
        } else {
            Logger.info(LOGTAG, "GattServer: Connection initialized");
        }
        return result;
    }

    public boolean isClientConnected() {
        return this.connected;
    }

	/**
	 * Cancels the server connection, and disconnects the client link only when it targets the same
	 * device. The state teardown happens later, in the callbacks, not here.
	 */
	public synchronized void disconnect(BluetoothDevice device) {
        if (device != null) {
            if (gattServer != null) {
                gattServer.cancelConnection(device);
            } else {
                Logger.error(LOGTAG, "BluetoothGattServer is null when disconnecting");
            }
            if (clientGatt != null && device.equals(clientGatt.getDevice())) {
                clientGatt.disconnect();
            } else {
                Logger.info(LOGTAG, "Do not disconnect device via BluetoothGatt");
            }
        }
	}

    /**
     * Returns null, after a log, when the address has no controller set.
     */
    PFTPController getMtuController(String clientAddress) {
        return getController(MTU_CHARACTERISTIC_UUID, clientAddress);
    }

    PFTPController getH2dController(String clientAddress) {
        return getController(H2D_CHARACTERISTIC_UUID, clientAddress);
    }
}
