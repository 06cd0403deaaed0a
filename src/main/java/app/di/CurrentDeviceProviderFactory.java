/*
 * Returns the CurrentDeviceProvider created by DeviceDataFactory, which takes no inputs here.
 * Preconditions turns a null result into a NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CurrentDeviceProviderFactory implements Factory {
  public static CurrentDeviceProvider provideCurrentDeviceProvider() {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createCurrentDeviceProvider());
  }
}
