/*
 * Hosts the PFTP GATT service on the phone. It opens a BluetoothGattServer with four
 * characteristics, tracks one current peer device, and gives each connected device a set of
 * PFTPController objects keyed by MAC address and characteristic UUID. GattServerCallback, created
 * with this object, receives the stack's events and updates the shared fields here:
 * mCurrentDevice, mConnected, mH2DNotificationsEnabled and the controller table. Outgoing data
 * flows through notifyPFTPCharacteristicsChanged. A Handler posts ReadyForSyncRunnable once the
 * data MTU notifications are enabled. initializeGattServer or getGattServer must yield a server
 * before connect, notifications or replies can work.
 */
package com.velvotro.pftp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvotro.pftp.jni.PFTPController;

import java.util.Hashtable;
import java.util.UUID;

public class GattServer {

    BluetoothService                mBluetoothService = null;
    LocalBroadcastManager           mBroadcastManager = null;
    private BluetoothManager        mBluetoothManager = null;
    /**
     * The single peer this server talks to. It is set by connect or adopted by the callback while
     * advertising, and cleared on disconnect or on a failed connect; notifications are sent to it.
     */
    BluetoothDevice                 mCurrentDevice = null;
    private BluetoothGattServer     mBluetoothGattServer = null;

    boolean                         mConnected = false;
    /**
     * True only after the client writes the enable-notification value to the H2D CCC descriptor;
     * keepConnectionAlive uses it to pick which controller keeps the link up.
     */
    boolean                         mH2DNotificationsEnabled = false;

    private static final long       MTU_READ_TIMEOUT = 7000;

    /* Service and characteristics PFTP UUIDs */

    public final static UUID        UUID_PFTP_SERVICE = UUID.fromString("");

    public final static UUID        UUID_PFTP_DATA_MTU_CHAR = UUID.fromString("");
    public final static UUID        UUID_PFTP_D2H_NOTIFICATIONS_CHAR = UUID.fromString("");
    public final static UUID        UUID_PFTP_H2D_NOTIFICATIONS_CHAR = UUID.fromString("");
    public final static UUID        UUID_PFTP_PARAMETERS_CHAR = UUID.fromString("");

    public final static UUID        UUID_CCC = UUID.fromString("");

    private static final byte       PFTP_PARAMETERS_OS_BYTE = 2;
    private static final int        PFTP_PARAMETERS_RESPONSE_SIZE = 5;
    /**
     * Five-byte reply to reads of the parameters characteristic: the OS byte, up to three release
     * version parts and an SDK-level flag. It is filled once, in the constructor.
     */
    byte[]                          mPFTPParametersResponse = new byte[PFTP_PARAMETERS_RESPONSE_SIZE];

    /**
     * The outer key is the device MAC address and the inner key a characteristic UUID;
     * GattServerCallback adds an entry on connect and removes it on disconnect.
     */
    final Hashtable<String, Hashtable<UUID, PFTPController>> mPFTPControllers = new Hashtable<>();

    /**
     * Reassigned each time openGattServer builds the service, so these point at the most recently
     * registered characteristics; controllers and sendReadyForSync read them.
     */
    BluetoothGattCharacteristic     mDataMTUCharacteristics = null;
    BluetoothGattCharacteristic     mD2HNotificationsCharacteristics = null;
    BluetoothGattCharacteristic     mH2DNotificationsCharacteristics = null;

    public GattServer(BluetoothService service, BluetoothManager manager) {
        mBluetoothService = service;
        mBluetoothManager = manager;
        mBroadcastManager = LocalBroadcastManager.getInstance(mBluetoothService);
        // Filling the parameters reply here means it is ready before any read request can arrive.
        initPFTPParametersResponse();
    }

    @Nullable
    public BluetoothGattServer initializeGattServer() {
        PftpLog.d(BluetoothService.TAG, "initializeGattServer()");

        // Without an enabled adapter, no attempt is made and null is returned.
        if (mBluetoothManager.getAdapter() == null || !mBluetoothManager.getAdapter().isEnabled()) {
            PftpLog.d(BluetoothService.TAG, "Bluetooth not enabled, cannot open GattServer.");
            return null;
        }

        final int RETRY_COUNT = 5;

        // Up to five attempts, sleeping 500 ms after each failure, so a total failure blocks the
        // calling thread for about 2.5 s; an interrupt is only logged and the loop continues.
        for (int i = 0; i < RETRY_COUNT; ++i) {
            mBluetoothGattServer = openGattServer();
            if (mBluetoothGattServer != null) {
                PftpLog.i(BluetoothService.TAG, "GattServer opened successfully");
                break;
            } else {
                PftpLog.w(BluetoothService.TAG, "Failed to open GattServer, trying again ...");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (mBluetoothGattServer == null) {
            PftpLog.e(BluetoothService.TAG, "Failed to open GattServer.");
        }

        return mBluetoothGattServer;
    }

    @Nullable
    private BluetoothGattServer openGattServer() {
        BluetoothGattServer server = null;

        try {
            // If opening yields null, addService below throws and the catch returns null; the same
            // happens for any exception while building the service.
            server = mBluetoothManager.openGattServer(mBluetoothService, mGattServerCallback);
            BluetoothGattService pftpService = new BluetoothGattService(UUID_PFTP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);

            // Each builder except the parameters one also stores its characteristic in a field;
            // the parameters value is served from mPFTPParametersResponse instead.
            pftpService.addCharacteristic(buildParametersCharacteristics());
            pftpService.addCharacteristic(buildH2DNotificationsCharacteristics());
            pftpService.addCharacteristic(buildD2HNotificationsCharacteristics());
            pftpService.addCharacteristic(buildDataMTUCharacteristics());

            server.addService(pftpService);
        } catch (Exception e) {
            server = null;
            PftpLog.w(BluetoothService.TAG, "Failed to open GattServer: ", e);
        }

        return server;
    }

    @Nullable
    final BluetoothGattServer getGattServer() {
        // Lazily reopens with a single attempt and no retries when the server was closed or never
        // opened.
        if (mBluetoothGattServer == null && mBluetoothManager.getAdapter().isEnabled()) {
            mBluetoothGattServer = openGattServer();
        }

        return mBluetoothGattServer;
    }

    private BluetoothGattCharacteristic buildDataMTUCharacteristics() {
        mDataMTUCharacteristics =
                new BluetoothGattCharacteristic(
                        UUID_PFTP_DATA_MTU_CHAR,
                        BluetoothGattCharacteristic.PROPERTY_READ |
                                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE |
                                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ |
                                BluetoothGattCharacteristic.PERMISSION_WRITE);

        // The CCC descriptor lets the client switch notifications on; the value it writes is what
        // sendReadyForSync tests.
        BluetoothGattDescriptor configDescriptor = new BluetoothGattDescriptor(
                UUID_CCC,
                BluetoothGattDescriptor.PERMISSION_READ |
                        BluetoothGattDescriptor.PERMISSION_WRITE);
        mDataMTUCharacteristics.addDescriptor(configDescriptor);

        return mDataMTUCharacteristics;
    }

    private BluetoothGattCharacteristic buildH2DNotificationsCharacteristics() {
        mH2DNotificationsCharacteristics = new BluetoothGattCharacteristic(
                UUID_PFTP_H2D_NOTIFICATIONS_CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);

        BluetoothGattDescriptor configDescriptor = new BluetoothGattDescriptor(
                UUID_CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);

        mH2DNotificationsCharacteristics.addDescriptor(configDescriptor);

        return mH2DNotificationsCharacteristics;
    }

    private BluetoothGattCharacteristic buildD2HNotificationsCharacteristics() {
        // Only write-without-response and no CCC descriptor, so the client can write to it but has
        // no descriptor to subscribe through.
        mD2HNotificationsCharacteristics =
                new BluetoothGattCharacteristic(
                        UUID_PFTP_D2H_NOTIFICATIONS_CHAR,
                        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);

        return mD2HNotificationsCharacteristics;
    }

    private BluetoothGattCharacteristic buildParametersCharacteristics() {
        return new BluetoothGattCharacteristic(
                UUID_PFTP_PARAMETERS_CHAR,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ
                );
    }

    public boolean connect(@NonNull final BluetoothDevice device) {
        // Set before connecting so callbacks raised during the attempt match this device; it is
        // reverted below if the attempt cannot start.
        mCurrentDevice = device;

        BluetoothGattServer gattServer = getGattServer();

        // autoConnect false asks for a direct connection; a null server short-circuits to failure.
        boolean success = gattServer != null && gattServer.connect(device, false);

        if (!success) {
            PftpLog.d(BluetoothService.TAG, "GattServer: Connection NOT initialized (GattServer is null: " + (gattServer == null) + ")");
            mCurrentDevice = null;
            mConnected = false;
        } else {
            PftpLog.d(BluetoothService.TAG, "GattServer: Connection initialized");
        }

        return success;
    }

    public void disconnect(BluetoothDevice device) {
        // Goes through getGattServer, so a closed server is reopened just to cancel the
        // connection.
        final BluetoothGattServer gattServer = getGattServer();

        if (gattServer != null){
            gattServer.cancelConnection(device);
        }
    }

    public void closeGattServer(){
        if (mBluetoothGattServer != null) {
            mBluetoothGattServer.clearServices();
            mBluetoothGattServer.close();
            // Nulling the field lets the next getGattServer reopen the server and rebuild the
            // service.
            mBluetoothGattServer = null;
        }
    }

    public boolean connected() {
        return mConnected;
    }

    public boolean isH2DNotificationsEnabled() {
        return mH2DNotificationsEnabled;
    }

    public PFTPController getDataMTUController(String deviceMacAddress) {
        return getController(UUID_PFTP_DATA_MTU_CHAR, deviceMacAddress);
    }

    public PFTPController getH2DNotificationController(String deviceMacAddress){
        return getController(UUID_PFTP_H2D_NOTIFICATIONS_CHAR, deviceMacAddress);
    }

    public PFTPController getD2HNotificationController(String deviceMacAddress){
        return getController(UUID_PFTP_D2H_NOTIFICATIONS_CHAR, deviceMacAddress);
    }

    private PFTPController getController(UUID characteristicUUID, String deviceMacAddress) {
        PFTPController c = null;
        try {
            // An unknown MAC makes the outer get return null and the chained get throw; the catch
            // logs this and returns null. An unknown UUID returns null with no log.
            c = mPFTPControllers.get(deviceMacAddress).get(characteristicUUID);
        } catch (NullPointerException e) {
            PftpLog.e(PFTPController.TAG, "Could not find " + getCharacteristicTag(characteristicUUID)
                    + " controller for device: " + deviceMacAddress);
            e.printStackTrace();
        }

        return c;
    }

    public void keepConnectionAlive(String deviceId, boolean keepAlive){
        PFTPController dataMTUController = getDataMTUController(deviceId);
        PFTPController h2DController = getH2DNotificationController(deviceId);

        // Returns silently when the device has no controllers, for example after disconnect
        // removed them.
        if( dataMTUController == null || h2DController == null) {
            return;
        }
        // One controller keeps the link alive: H2D when the client enabled its notifications,
        // otherwise data MTU. The other is switched off so the two are not left running together.
        if (mH2DNotificationsEnabled) {
            PftpLog.d(PFTPController.TAG, "Keep alive using H2D");
            dataMTUController.keepConnectionAlive(false);
            h2DController.keepConnectionAlive(keepAlive);
        }
        else{
            PftpLog.d(PFTPController.TAG, "Keep alive using MTU");
            h2DController.keepConnectionAlive(false);
            dataMTUController.keepConnectionAlive(keepAlive);
        }

        PftpLog.d(PFTPController.TAG, "KeepConnectionAlive turned " + (keepAlive ? "" : "off"));
    }

    boolean isDeviceLoopOne(String name) {
        boolean returnValue = false;
        if (name != null) {
            name = name.toLowerCase();
            // The lowercased name must end in "loop", optionally followed by one space and 8 to 10
            // hex digits. "Loop 1A2B3C4D" becomes "loop 1a2b3c4d" and matches; "loop12" does not.
            returnValue = name.matches(".*loop(|[ ][a-f0-9]{8,10})$");
        }
        return returnValue;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the runnable runs on that thread.
     */
    Handler timer = new Handler();
    /**
     * A single shared instance, so removeCallbacks here and on disconnect can cancel a pending
     * broadcast.
     */
    Runnable broadcastReadyForSyncRunnable = new ReadyForSyncRunnable(this);

    final void sendReadyForSync(long delay) {
        // The CCC descriptor has no value until the client has written it
        byte[] cccValue = mDataMTUCharacteristics.getDescriptor(UUID_CCC).getValue();
        // Masks the first stored CCC byte with the first byte of the enable-notification value;
        // any overlapping bit counts as enabled.
        boolean mtuEnabled = cccValue != null && cccValue.length > 0 && ( (cccValue[0] &
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]) > 0);
        if (mtuEnabled) {
            // Removing first keeps at most one broadcast pending, so a second call restarts the
            // delay instead of queuing another. A data MTU read passes 0, and a CCC write from a
            // loop device passes 7000 ms.
            timer.removeCallbacks(broadcastReadyForSyncRunnable);
            timer.postDelayed(broadcastReadyForSyncRunnable, delay);
        }
    }

    public boolean notifyPFTPCharacteristicsChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        PftpLog.extra(PFTPController.TAG, "GattServer.notifyPFTPCharacteristicsChanged");

        final boolean CONFIRM = false;

        boolean success = false;

        BluetoothGattServer gattServer = getGattServer();
        if (gattServer != null) {
            PftpLog.extra(PFTPController.TAG, String.format("[%s] Write %d bytes: %s", getCharacteristicTag(characteristic.getUuid()), value.length, Utils.bytesToHex(value)));

            characteristic.setValue(value);
            // CONFIRM false sends a notification rather than an indication, so no client
            // acknowledgement is awaited. The value set just above is what goes out.
            success = gattServer.notifyCharacteristicChanged(mCurrentDevice, characteristic, CONFIRM);
        } else {
            PftpLog.e(PFTPController.TAG, "GattServer not initialised");
        }

        return success;
    }

    private void initPFTPParametersResponse() {
        mPFTPParametersResponse[0] = PFTP_PARAMETERS_OS_BYTE;

        // Each dot-separated part fills one of bytes 1 to 3. A part that isn't a number becomes 6,
        // one outside 0 to 255 becomes 0, and a missing part becomes 0. Release "6.0.1" gives 6,
        // 0, 1 and "11" gives 11, 0, 0.
        String[] osVersion = Build.VERSION.RELEASE.split("\\."); // Release e.g. 6.0.1

        for (int i = 0; i < 3; ++i) {
            if (osVersion.length > i) {
                int v = 6;
                try {
                    v = Integer.parseInt(osVersion[i]);
                } catch (NumberFormatException e) {
                    // Do nothing
                }
                if (v < 0 || v > 255){
                    PftpLog.e(PFTPController.TAG, "OS version conversion overflow: " + Build.VERSION.RELEASE + " (" + v + ")");
                    mPFTPParametersResponse[i + 1] = 0;
                } else {
                    mPFTPParametersResponse[i + 1] = (byte) v;
                }
            } else {
                mPFTPParametersResponse[i + 1] = 0;
            }
        }

        // Byte 4 is 1 on SDK level 21 or later, otherwise 0.
        mPFTPParametersResponse[4] = Build.VERSION.SDK_INT >= 21 ? (byte)1 : (byte)0;
    }

    final String getCharacteristicTag(UUID uuid) {
        // Label used in log lines; a UUID matching none of the four gives "???".
        if (uuid.equals(UUID_PFTP_DATA_MTU_CHAR))
            return "";
        else if (uuid.equals(UUID_PFTP_H2D_NOTIFICATIONS_CHAR))
            return "";
        else if (uuid.equals(UUID_PFTP_D2H_NOTIFICATIONS_CHAR))
            return "";
        else if (uuid.equals(UUID_PFTP_PARAMETERS_CHAR))
            return "PARAMS";

        return "???";
    }

    /**
     * Created as part of construction with this object; the callback reads and writes the
     * package-private fields above.
     */
    private BluetoothGattServerCallback mGattServerCallback = new GattServerCallback(this);

} //GattServer
