/*
 * Builds an AssistedGpsDev for the given DeviceManager by delegating to DeviceDataFactory. If that
 * factory returns null, Preconditions throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.gps.AssistedGpsDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AssistedGpsDevFactory implements Factory {
  public static AssistedGpsDev provideAssistedGpsDev(DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createAssistedGpsDev(deviceManager));
  }
}
