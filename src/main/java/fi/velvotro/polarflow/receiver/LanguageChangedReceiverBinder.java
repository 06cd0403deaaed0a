/*
 * Injection helper that stores a DeviceSyncCallback in a receiver's deviceServiceManager field.
 */
package fi.velvotro.polarflow.receiver;

import app.devicesync.DeviceSyncCallback;
import dagger.MembersInjector;

public abstract class LanguageChangedReceiverBinder implements MembersInjector {

  /**
   * Writes the field directly, so the callback replaces any earlier value.
   */
  public static void injectDeviceServiceManager(LanguageChangedReceiver receiver,
      DeviceSyncCallback deviceSyncCallback) {
    // Assigns the DeviceSyncCallback to deviceServiceManager.
    receiver.deviceServiceManager = deviceSyncCallback;
  }
}
