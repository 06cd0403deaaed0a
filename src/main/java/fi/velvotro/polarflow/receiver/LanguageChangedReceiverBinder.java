package fi.velvotro.polarflow.receiver;

import app.devicesync.DeviceSyncCallback;
import dagger.MembersInjector;

public abstract class LanguageChangedReceiverBinder implements MembersInjector {

  public static void setLanguageHelper(LanguageChangedReceiver receiver,
      DeviceSyncCallback deviceSyncCallback) {
    // Assigns the DeviceSyncCallback to deviceServiceManager, despite the method's name.
    receiver.deviceServiceManager = deviceSyncCallback;
  }
}
