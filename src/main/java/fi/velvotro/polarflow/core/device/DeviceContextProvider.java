/*
 * Obtains a BackgroundTask from the module's device connector for the given Context, throwing a
 * NullPointerException instead of returning null.
 */
package fi.velvotro.polarflow.core.device;

import android.content.Context;

import fi.velvotro.polarflow.core.deviceaccess.BackgroundTask;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DeviceContextProvider implements Provider {
  public static BackgroundTask getDeviceHandler(Context context) {
      return Preconditions.checkNotNull(DeviceModule.INSTANCE.provideDeviceConnector(context));
  }
}
