// Stand-in for the vendor PFTP SDK's client interface (com.velvotro.pftp), the version DeviceManager drives; no registry serves it.
package com.velvotro.pftp;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.concurrent.ExecutionException;

import protocol.PftpNotification;
import protocol.PftpResponse;

/**
 * One link to a watch (Bluetooth, AlleRo or Wear) over which files, queries and notifications of
 * the PFTP protocol go.
 */
public interface PftpClient {

    void startScan(String deviceMac, DeviceUuid deviceUuid);

    void stopScan();

    void disconnect();

    void destroy();

    boolean isConnected();

    /** True while a connection to the device is being set up (not yet connected). */
    boolean isConnecting();

    boolean isConnectedTo(String identifier);

    boolean isReady();

    String getDeviceId();

    boolean requestAutoSync();

    void onSyncStarted();

    void finishSync(boolean successful);

    PftpUtils.ByteArrayWrapper readFile(String path);

    boolean sendData(String path, byte[] data);

    boolean deleteFile(String path);

    boolean createFolder(String path);

    PftpResponse.PbPFtpDirectory getDirectory(String path);

    byte[] sendRequest(int requestId, byte[] data);

    boolean sendCommand(int requestId, byte[] data);

    boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification) throws ExecutionException, InterruptedException;

    boolean setSystemDateTime(Types.PbSystemDateTime dateTime);

    boolean setLocalDateTime(Types.PbLocalDateTime dateTime);

    PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus();

    PftpResponse.PbRequestRecordingStatusResult getRecordingStatus();

    void setPreviewEnabled(boolean enabled);

    void setNotificationsEnabled(boolean enabled);
}
