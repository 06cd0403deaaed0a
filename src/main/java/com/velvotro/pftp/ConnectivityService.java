package com.velvotro.pftp;

import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.remote.representation.protobuf.Types;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import protocol.PftpNotification;
import protocol.PftpResponse;

/**
 * Broadcast actions and extra keys shared by the host and the connectivity service, plus the
 * operations a caller can run against a connected device.
 */
public interface ConnectivityService {
    /** Host sends this broadcast when device connects */
    String ACTION_DEVICE_CONNECTED = "com.velvotro.pftp.DEVICE_CONNECTED";
    /** Host sends this broadcast when device disconnects */
    String ACTION_DEVICE_DISCONNECTED = "com.velvotro.pftp.DEVICE_DISCONNECTED";
    /** Host sends this broadcast when device becomes available */
    String ACTION_DEVICE_AVAILABLE = "com.velvotro.pftp.DEVICE_AVAILABLE";
    /** Host sends this broadcast when device becomes unavailable */
    String ACTION_DEVICE_UNAVAILABLE = "com.velvotro.pftp.DEVICE_UNAVAILABLE";
    /** Host sends this broadcast when connected device tells it is doing exercise */
    String ACTION_EXERCISE_ONGOING = "com.velvotro.pftp.EXERCISE_ONGOING";
    /** Host sends this broadcast when connected device tells it allows syncs*/
    String ACTION_DEVICE_READY_FOR_SYNC = "com.velvotro.pftp.DEVICE_READY_FOR_SYNC";
    /** Connectivity service sends this broadcast when connected device tells it is not allowing syncs */
    String ACTION_DEVICE_SYNCING_DISABLED = "com.velvotro.pftp.DEVICE_SYNCING_DISABLED";
    /** Connectivity service sends this broadcast when connected device is ready for PFTP */
    String ACTION_DEVICE_READY_FOR_PFTP = "com.velvotro.pftp.DEVICE_READY_FOR_PFTP";

    /**
     * Type of the connected device
     */
    String KEY_DEVICE_TYPE = "com.velvotro.pftp.KEY_DEVICE_TYPE";
    /** Type of Bluetooth device */
    String VALUE_DEVICE_TYPE_BLUETOOTH = "com.velvotro.pftp.VALUE_DEVICE_TYPE_BLUETOOTH";
    /** Type of Wear device */
    String VALUE_DEVICE_TYPE_WEAR = "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR";

    /** MAC address of a connected device */
    String KEY_DEVICE_MAC_ADDRESS = "com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS";
    /** Unique ID of the connected device */
    String KEY_DEVICE_ID = "com.velvotro.pftp.KEY_DEVICE_ID";
    /** Friendly name of the connected device */
    String KEY_DEVICE_NAME = "com.velvotro.pftp.KEY_DEVICE_NAME";

    /**
     * Wear connection state actions
     */
    String ACTION_WEAR_CONNECTED = "com.velvotro.pftp.WEAR_CONNECTED";
    /**
     * The wear actions are separate from ACTION_DEVICE_CONNECTED and ACTION_DEVICE_DISCONNECTED,
     * so a receiver that needs both kinds of link has to register for both sets.
     */
    String ACTION_WEAR_DISCONNECTED = "com.velvotro.pftp.WEAR_DISCONNECTED";

    /**
     * Establish remote connection to a Polar device
     *
     * @param deviceID Polar device (Bluetooth SMART) unique ID
     * @param macAddress Polar device (Bluetooth SMART) MAC address
     */
    void startScan(String deviceID, String macAddress);

    /**
     * Close remote connection to Polar device
     */
    void stopScan();

    /**
     * The overload without an address tells whether any device is connected, while the other
     * overload checks one address.
     */
    boolean deviceConnected();

    boolean deviceConnected(String address);

    /**
     * These read and write calls throw InterruptedException and ExecutionException, so a caller
     * has to handle an interrupted wait and a failed operation.
     */
    Types.PbSystemDateTime readSystemDateTime() throws InterruptedException, ExecutionException;

    boolean writeSystemDateTime(Types.PbSystemDateTime data) throws InterruptedException, ExecutionException;

    Types.PbLocalDateTime readLocalDateTime() throws InterruptedException, ExecutionException;

    boolean writeLocalDateTime(Types.PbLocalDateTime data) throws InterruptedException, ExecutionException;

    /**
     * This call and the others up to isBluetoothEnabled declare no checked exceptions, so a
     * failure has to come back in the return value.
     */
    PftpResponse.PbPFtpBatteryStatusResult readBatteryStatus();

    boolean readInactivityPreAlertValue();

    void sendSyncStart() throws InterruptedException, ExecutionException, CancellationException;

    /**
     * Only sendSyncStop and sendDoFactoryReset declare PFTPException, so only these two can report
     * a PFTP error that way.
     */
    void sendSyncStop(boolean enable) throws PFTPException, InterruptedException, ExecutionException;

    void sendDoFactoryReset(boolean preserveBonds) throws PFTPException, InterruptedException, ExecutionException;

    PftpResponse.PbPFtpDirectory loadFolder(String path) throws InterruptedException, ExecutionException;

    /**
     * Returns Utils.Bytes rather than a raw byte array, whereas writeFile takes a raw byte array.
     */
    Utils.Bytes loadFile(String path) throws InterruptedException, ExecutionException;

    boolean writeFile(String path, byte[] data) throws InterruptedException, ExecutionException;

    boolean createFolder(String path) throws ExecutionException, InterruptedException;

    boolean deleteEntry(String path) throws ExecutionException, InterruptedException;

    boolean sendNotification(PftpNotification.PbPftpPnsHDNotification notification)
            throws InterruptedException, ExecutionException;

    /**
     * The result is counted in bytes, as the name says.
     */
    long readFreeDiskSpaceInBytes();

    boolean requestAutoSync();

    void disconnectDevice();

    boolean isBluetoothEnabled();
}
