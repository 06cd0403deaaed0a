/*
 * Contract for a link to one device. It covers pairing, connecting to a DeviceUuid, disconnecting,
 * starting and stopping sync, and setting system and local time. It also answers queries about
 * identity, pairing, session, battery and capabilities. getConnectionState exposes the connection
 * state as an untyped Flow.
 */
package fi.velvotro.polarflow.core.deviceaccess;

import android.content.Context;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.remote.representation.protobuf.Types;

import kotlinx.coroutines.flow.Flow;

import protocol.PftpResponse;

public interface DeviceConnection {

    boolean isConnected();

    boolean isConnectedTo(final DeviceUuid deviceUuid);

    boolean startPairing(boolean retry, final Context context);

    boolean connectToDevice(final DeviceUuid deviceUuid);

    void disconnect();

    void stopSync();

    boolean setSystemDateTime(final Types.PbSystemDateTime dateTime);

    boolean setLocalDateTime(final Types.PbLocalDateTime localDateTime);

    void startSync(boolean background, boolean force, final SyncType syncType);

    void reset();

    String getDeviceId();

    DeviceUuid getDeviceUuid();

    boolean isPaired();

    PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus();

    boolean isSessionOpen();

    boolean isCapabilitySupported(final String capability);

    void setUserDevice(final UserDevice userDevice);

    Flow getConnectionState();

    /**
     * Sends an int-coded request with a byte payload and returns the response bytes.
     */
    byte[] sendRequest(int data, byte[] payload);
}
