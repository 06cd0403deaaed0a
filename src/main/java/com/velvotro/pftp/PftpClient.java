package com.velvotro.pftp;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.remote.representation.protobuf.Types;

import protocol.PftpNotification;
import protocol.PftpResponse;

/**
 * Client for file-transfer operations with a connected device: file and directory access, queries,
 * date and time setting, recording control and notifications.
 */
public interface PftpClient {

    void setKeepAlive(boolean keepAlive);

    boolean writeFile(String filePath, byte[] data);

    boolean isConnected();

    PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus();

    String getDeviceId();

    /**
     * Sends a query identified by queryId with encoded params and returns the raw response bytes.
     */
    byte[] sendQuery(int queryId, byte[] params);

    void close();

    void destroy();

    boolean setSystemDateTime(Types.PbSystemDateTime dateTime);

    boolean setLocalDateTime(Types.PbLocalDateTime dateTime);

    boolean sendGetOperation(int msgId, byte[] header);

    boolean isReady();

    boolean isBusy();

    PftpResponse.PbRequestRecordingStatusResult getRecordingStatus();

    void setRecordingMode(boolean start);

    void cancel();

    boolean exists(String path);

    /**
     * Handles a notification received from the device.
     */
    boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification);

    void reset();

    /**
     * The outcome of the read is returned as a PftpTransfer.Result, not as raw bytes.
     */
    PftpTransfer.Result readFile(String filePath);

    boolean deleteFile(String path);

    void putDeviceUuid(String uuidFilePath, DeviceUuid deviceUUID);

    PftpResponse.PbPFtpDirectory getDirectory(String dirPath);

    boolean isDirectory(String path);

    void setEnabled(boolean enabled);
}
