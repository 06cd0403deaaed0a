package app.allero;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.alromex.api.ble.BleDeviceListener;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.pftp.PftpClient;
import com.velvotro.pftp.PftpUtils;

import app.ble.operation.OperationBuilder;
import app.ble.operation.OperationRunner;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.remote.representation.protobuf.Types;

import io.reactivex.rxjava3.disposables.Disposable;

import protocol.PftpNotification;
import protocol.PftpResponse;

/**
 * The watch link over the AlleRo (PS-FTP over BLE) service of the BLE SDK. It searches for the
 * device DeviceManager asks for, opens a session to it and runs the file, query and notification
 * operations on that session one at a time through an OperationRunner. Connects and disconnects are
 * announced with the local broadcasts ALLERO_CONNECTED / ALLERO_DISCONNECTED, which DeviceManager
 * and the OperationRunner listen to.
 */
public class AlleRoClient implements PftpClient, DeviceSessionStateObserver.SessionStateListener {
    private static final String TAG = "AlleRoClient";

    // android.bluetooth.le.ScanSettings scan modes
    private static final int SCAN_MODE_LOW_POWER = 0;
    private static final int SCAN_MODE_LOW_LATENCY = 2;

    private final Context context;
    private final BleDeviceListener bleHost;
    private final OperationRunner operationRunner;

    private BleDeviceSession session = null;
    private DeviceUuid targetDevice = null;
    private String targetMac = null;
    private Disposable searchDisposable = null;
    private Disposable stateDisposable = null;
    /** Whether the last session state seen was SESSION_OPENING. */
    private volatile boolean connecting = false;
    private boolean gpsAvailable = false;
    private boolean notificationsEnabled = true;
    private boolean previewEnabled = true;

    public AlleRoClient(Context context, BleDeviceListener bleHost) {
        this.context = context.getApplicationContext();
        this.bleHost = bleHost;
        this.operationRunner = new OperationRunner(this.context);
    }

    /**
     * Starts the operation worker; operations queued before this wait until it runs.
     */
    public void initDeviceServices() {
        Logger.debug(TAG, "initDeviceServices");
        operationRunner.start();
    }

    /**
     * In the foreground the search runs in low-latency mode, in the background in low-power mode.
     */
    public void setAppForeground(boolean foreground) {
        bleHost.setScanMode(foreground ? SCAN_MODE_LOW_LATENCY : SCAN_MODE_LOW_POWER);
    }

    /**
     * Searches for the device with the given MAC address and opens a session to it when found. A
     * null address stops the search and forgets the target: the device is reached some other way.
     */
    @Override
    public void startScan(String deviceMac, DeviceUuid deviceUuid) {
        stopScan();
        if (deviceMac == null || deviceUuid == null) {
            Logger.debug(TAG, "startScan: no AlleRo target");
            targetMac = null;
            targetDevice = null;
            return;
        }
        Logger.info(TAG, "startScan: " + deviceMac + " " + deviceUuid);
        targetMac = deviceMac;
        if (!deviceUuid.equals(targetDevice) || stateDisposable == null) {
            targetDevice = deviceUuid;
            if (stateDisposable != null) {
                stateDisposable.dispose();
            }
            // Session states of the target reach both this client and the operation runner.
            DeviceSessionStateObserver observer = new DeviceSessionStateObserver(deviceUuid, this, operationRunner);
            stateDisposable = bleHost.monitorDeviceSessionState()
                    .subscribe(observer.onNextAction, observer.onErrorAction, observer.onCompletedAction);
        }
        if (isConnectedTo(deviceMac)) {
            return;
        }
        searchDisposable = bleHost.search(false)
                .filter(found -> deviceMac.equalsIgnoreCase(found.getAddress()))
                .take(1)
                .subscribe(found -> {
                    Logger.info(TAG, "found " + found.getAddress() + ", opening session");
                    bleHost.openSession(found);
                }, e -> Logger.error(TAG, "search failed: " + e));
    }

    @Override
    public void stopScan() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    @Override
    public void disconnect() {
        BleDeviceSession current = session;
        if (current != null) {
            Logger.info(TAG, "disconnect " + current.getAddress());
            bleHost.closeSession(current);
        }
    }

    @Override
    public void destroy() {
        stopScan();
        if (stateDisposable != null) {
            stateDisposable.dispose();
            stateDisposable = null;
        }
        disconnect();
        operationRunner.destroy();
    }

    /**
     * An opened session of the target becomes the link; its closing drops it. Both are broadcast
     * with the device's uuid and MAC address.
     */
    @Override
    public void onSessionStateChanged(BleDeviceSession bleDeviceSession, BleDeviceSession.DeviceSessionState state) {
        Logger.info(TAG, "session " + bleDeviceSession.getAddress() + " state " + state);
        connecting = state == BleDeviceSession.DeviceSessionState.SESSION_OPENING;
        if (state == BleDeviceSession.DeviceSessionState.SESSION_OPEN) {
            session = bleDeviceSession;
            stopScan();
            broadcast("com.velvotro.pftp.ALLERO_CONNECTED", bleDeviceSession);
        } else if (state == BleDeviceSession.DeviceSessionState.SESSION_CLOSED && session != null
                && session.getAddress().equalsIgnoreCase(bleDeviceSession.getAddress())) {
            session = null;
            broadcast("com.velvotro.pftp.ALLERO_DISCONNECTED", bleDeviceSession);
            // The target is searched for again, so the link comes back when the device does (e.g. after its restart).
            startScan(targetMac, targetDevice);
        }
    }

    private void broadcast(String action, BleDeviceSession bleDeviceSession) {
        Intent intent = new Intent(action).putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", bleDeviceSession.getAddress());
        if (targetDevice != null) {
            intent.putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", targetDevice.getUuid());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public boolean isConnected() {
        BleDeviceSession current = session;
        return current != null && current.getSessionState() == BleDeviceSession.DeviceSessionState.SESSION_OPEN;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean isConnectedTo(String identifier) {
        BleDeviceSession current = session;
        return current != null && current.getSessionState() == BleDeviceSession.DeviceSessionState.SESSION_OPEN
                && identifier != null && identifier.equalsIgnoreCase(current.getAddress());
    }

    @Override
    public boolean isReady() {
        return isConnected();
    }

    @Override
    public String getDeviceIdentifier() {
        BleDeviceSession current = session;
        return current != null ? current.getPolarDeviceId() : null;
    }

    /**
     * Runs one operation on the open session; the runner throws the device's error (PFTPException)
     * or the failure of the transfer.
     */
    private byte[] run(Object operation) {
        return operationRunner.run(operation);
    }

    /**
     * Runs an operation whose only result is whether it went through.
     */
    private boolean runQuietly(Object operation, String what) {
        try {
            run(operation);
            return true;
        } catch (Exception e) {
            Logger.warn(TAG, what + " failed: " + e);
            return false;
        }
    }

    @Override
    public boolean requestAutoSync() {
        return isConnected() && runQuietly(OperationBuilder.requestSync(session), "requestAutoSync");
    }

    @Override
    public void onSyncStarted() {
        if (isConnected()) {
            runQuietly(OperationBuilder.sendSyncStartNotification(session), "sync start");
        }
    }

    @Override
    public void finishSync(boolean successful) {
        if (isConnected()) {
            runQuietly(OperationBuilder.sendSyncStopNotification(session, successful), "sync stop");
        }
    }

    @Override
    public PftpUtils.ByteArrayWrapper readFile(String path) {
        return new PftpUtils.ByteArrayWrapper(run(OperationBuilder.readData(path, session)));
    }

    @Override
    public boolean sendData(String path, byte[] data) {
        run(OperationBuilder.writeData(path, data, session, context));
        return true;
    }

    @Override
    public boolean deleteFile(String path) {
        run(OperationBuilder.deleteEntry(path, session));
        return true;
    }

    /**
     * A folder is written as an entry without data.
     */
    @Override
    public boolean createFolder(String path) {
        run(OperationBuilder.writeData(path, null, session, context));
        return true;
    }

    /**
     * Reading a folder path gives its listing.
     */
    @Override
    public PftpResponse.PbPFtpDirectory getDirectory(String path) {
        try {
            return PftpResponse.PbPFtpDirectory.parseFrom(run(OperationBuilder.readData(path, session)));
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException("Invalid directory listing for " + path, e);
        }
    }

    @Override
    public byte[] sendRequest(int requestId, byte[] data) {
        return run(OperationBuilder.sendRemoteExerciseQuery(session, requestId, data));
    }

    @Override
    public boolean sendCommand(int requestId, byte[] data) {
        return isConnected() && runQuietly(OperationBuilder.sendNotification(session, requestId, data), "command " + requestId);
    }

    /**
     * Phone notifications go to the watch only while notifications are enabled; without preview
     * only the notification's title and labels go, not its message text.
     */
    @Override
    public boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification) {
        if (!notificationsEnabled || !isConnected()) {
            return false;
        }
        PftpNotification.PbPftpPnsHDNotification toSend = notification;
        if (!previewEnabled) {
            PftpNotification.PbPftpPnsHDNotification.Builder builder = notification.toBuilder().clearAttributes();
            for (PftpNotification.PbPftpPnsHDAttribute attribute : notification.getAttributesList()) {
                if (attribute.getType() != PftpNotification.PbPftpPnsHDAttributeType.MESSAGE
                        && attribute.getType() != PftpNotification.PbPftpPnsHDAttributeType.SUBTITLE) {
                    builder.addAttributes(attribute);
                }
            }
            toSend = builder.build();
        }
        return runQuietly(OperationBuilder.sendDefaultNotification(session, toSend.toByteArray()), "notification");
    }

    public void setNotificationsEnabled(boolean enabled) {
        notificationsEnabled = enabled;
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    @Override
    public boolean setSystemDateTime(Types.PbSystemDateTime dateTime) {
        byte[] params = protocol.PftpRequest.PbPFtpSetSystemTimeParams.newBuilder()
                .setDate(dateTime.getDate())
                .setTime(dateTime.getTime())
                .setTrusted(dateTime.getTrusted())
                .build()
                .toByteArray();
        return isConnected() && runQuietly(OperationBuilder.writeSystemTime(params, session), "system time");
    }

    @Override
    public boolean setLocalDateTime(Types.PbLocalDateTime dateTime) {
        byte[] params = protocol.PftpRequest.PbPFtpSetLocalTimeParams.newBuilder()
                .setDate(dateTime.getDate())
                .setTime(dateTime.getTime())
                .setTzOffset(dateTime.getTimeZoneOffset())
                .build()
                .toByteArray();
        return isConnected() && runQuietly(OperationBuilder.writeLocalTime(params, session), "local time");
    }

    @Override
    public PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus() {
        try {
            return PftpResponse.PbPFtpBatteryStatusResult.parseFrom(run(OperationBuilder.requestBatteryStatus(session)));
        } catch (Exception e) {
            Logger.warn(TAG, "battery status failed: " + e);
            return null;
        }
    }

    @Override
    public PftpResponse.PbRequestRecordingStatusResult getRecordingStatus() {
        try {
            return PftpResponse.PbRequestRecordingStatusResult.parseFrom(run(OperationBuilder.requestRecordingStatus(session)));
        } catch (Exception e) {
            Logger.warn(TAG, "recording status failed: " + e);
            return null;
        }
    }

    /**
     * Without GPS on the phone the watch is told that location is not permitted.
     */
    public void setGpsAvailable(boolean available) {
        gpsAvailable = available;
        if (!available && isConnected()) {
            runQuietly(OperationBuilder.sendGpsNoPermissionNotification(session), "gps no permission");
        }
    }

    public void sendGpsParams(PftpNotification.PbPFtpGPSDataParams params) {
        if (gpsAvailable && isConnected()) {
            runQuietly(OperationBuilder.sendGpsDataNotification(session, params.toByteArray()), "gps data");
        }
    }

    public void sendGpsStart() {
        gpsAvailable = true;
    }

    /**
     * The watch is told that the phone's location stream ended.
     */
    public void sendGpsStop() {
        if (isConnected()) {
            runQuietly(OperationBuilder.sendGpsLostNotification(session), "gps lost");
        }
    }
}
