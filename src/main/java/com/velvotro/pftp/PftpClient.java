/*
 * Declares the operations offered over the file-transfer link: starting and stopping a scan for a
 * device given by MAC and UUID, querying connection state, reading, writing, listing and deleting
 * files and folders by path, sending raw requests and commands, setting system and local time, and
 * reading battery and recording status as protobuf results. onSyncStarted and finishSync bracket a
 * sync session, and destroy ends the client.
 */
package com.velvotro.pftp;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.concurrent.ExecutionException;

import protocol.PftpNotification;
import protocol.PftpResponse;

public interface PftpClient {

    void setPreviewEnabled(boolean enabled);

    boolean sendData(String filePath, byte[] data);

    boolean isConnected();

    PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus();

    String getDeviceIdentifier();

    byte[] sendRequest(int queryId, byte[] params);

    void stopScan();

    void destroy();

    boolean setSystemDateTime(Types.PbSystemDateTime dateTime);

    boolean setLocalDateTime(Types.PbLocalDateTime dateTime);

    boolean sendCommand(int msgId, byte[] header);

    boolean isReady();

    boolean isConnecting();

    PftpResponse.PbRequestRecordingStatusResult getRecordingStatus();

    void finishSync(boolean successful);

    void disconnect();

    boolean createFolder(String path);

    /**
     * Declares checked ExecutionException and InterruptedException, so every caller must handle or
     * propagate them.
     */
    boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification) throws ExecutionException, InterruptedException;

    void onSyncStarted();

    PftpUtils.ByteArrayWrapper readFile(String filePath);

    boolean deleteFile(String path);

    void startScan(String deviceMac, DeviceUuid deviceUUID);

    PftpResponse.PbPFtpDirectory getDirectory(String dirPath);

    boolean isConnectedTo(String identifier);

    void setNotificationsEnabled(boolean enabled);

    boolean requestAutoSync();
}
