/*
 * Extends Device with sync-task factories for firmware updates: reading and storing the device
 * info proto bytes, reporting software info to the service, and fetching, writing and cleaning an
 * update package.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public interface UpdatableDevice extends Device {
    SyncTask cleanTempDeviceUpdatePackageSyncTask();

    byte[] getDeviceInfoProtoBytes();

    SyncTask fetchUpdatePackageSyncTask();

    SyncTask readDeviceInfoProtoSyncTask(boolean force);

    void setDeviceInfoProtoBytes(byte[] bytes);

    SyncTask updateDeviceSwInfoToServiceSyncTask(boolean force);

    SyncTask writeUpdatePackageSyncTask(String updatePackage);
}
