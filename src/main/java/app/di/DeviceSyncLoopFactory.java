/*
 * Supplies a SyncLoopListener built from the DeviceManager by DeviceDataFactory's createSyncInfo.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncLoopListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceSyncLoopFactory implements Factory<SyncLoopListener> {
  public static SyncLoopListener createDeviceSyncLoop(DeviceManager deviceManager) {
    // A null listener from createSyncInfo throws NullPointerException, so none is returned.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createSyncInfo(deviceManager));
  }
}
