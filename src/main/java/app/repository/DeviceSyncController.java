/*
 * Declares sync control: start, stop, request with triggers, a running flag and a raw status
 * Observable.
 */
package app.repository;

import fi.velvotro.polarflow.models.device.SyncTriggers;
import io.reactivex.rxjava3.core.Observable;

public interface DeviceSyncController {

  boolean isSyncRunning();

  void requestSync(SyncTriggers triggers);

  Observable getSyncStatus();

  void startSync();

  void stopSync();
}
