package app.repository;

import fi.velvotro.polarflow.models.device.SyncTriggers;
import reactive.ObservableTimer;

/**
 * Controls device sync and reports its status.
 */
public interface DeviceSyncController {

  boolean isSyncRunning();

  void requestSync(SyncTriggers triggers);

  ObservableTimer getSyncStatus();

  void startSync();

  void stopSync();
}
