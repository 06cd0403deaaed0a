package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncLoopListener;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for SyncLoopListener; the provider called is createSyncInfo.
 */
public abstract class DeviceSyncLoopFactory implements Factory<SyncLoopListener> {
  public static SyncLoopListener createDeviceSyncLoop(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createSyncInfo(deviceManager));
  }
}
