package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.models.sync.DeviceInformationForSync;

public interface SyncDeviceInfoProvider {
    void connectSyncDevice();

    void disconnectSyncDevice();

    void resetSyncDevice();

    /**
     * The id of the sync session in progress, sent with every request; null outside a session.
     */
    String getSyncSessionId();

    DeviceInformationForSync getDeviceInformation();
}
