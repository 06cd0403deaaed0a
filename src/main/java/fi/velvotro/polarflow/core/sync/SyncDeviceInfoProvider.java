package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.models.sync.DeviceInformationForSync;

public interface SyncDeviceInfoProvider {
    void connectSyncDevice();

    void disconnectSyncDevice();

    void resetSyncDevice();

    /**
     * Returns the device id as a String.
     */
    String getDeviceId2();

    DeviceInformationForSync getDeviceInformation();
}
