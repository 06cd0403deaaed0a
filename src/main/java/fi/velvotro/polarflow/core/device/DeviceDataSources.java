/*
 * Three getters, each handing out a DeviceSyncManager, named for settings, info and status.
 */
package fi.velvotro.polarflow.core.device;

import app.devicesync.DeviceSyncManager;

public interface DeviceDataSources {
  DeviceSyncManager getSettingsSource();
  DeviceSyncManager getInfoSource();
  DeviceSyncManager getStatusSource();
}
