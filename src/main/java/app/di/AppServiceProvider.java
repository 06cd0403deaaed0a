/*
 * Supplies an InAppNotificationListener by passing a Context and a DeviceSettingsStore to
 * AppServiceFactory.INSTANCE.createDataStore.
 */
package app.di;

import android.content.Context;
import app.repository.DeviceSettingsStore;
import app.notification.listener.InAppNotificationListener;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppServiceProvider implements Factory {
  public static InAppNotificationListener provideAppService(Context context,
      DeviceSettingsStore deviceSettingsStore) {
    // Only the result is null-checked, and a null listener throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createDataStore(context, deviceSettingsStore));
  }
}
