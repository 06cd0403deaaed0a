package app.di;

import android.content.Context;
import app.repository.DeviceSettingsStore;
import app.notification.listener.InAppNotificationListener;
import q5.d_2;
import q5.e_2;

/**
 * Provides an InAppNotificationListener through the factory method createDataStore, using the
 * context and device settings store.
 */
public abstract class AppServiceProvider implements e_2 {
  public static InAppNotificationListener provideAppService(Context context,
      DeviceSettingsStore deviceSettingsStore) {
    return (InAppNotificationListener) d_2.c(
        AppServiceFactory.INSTANCE.createDataStore(context, deviceSettingsStore));
  }
}
