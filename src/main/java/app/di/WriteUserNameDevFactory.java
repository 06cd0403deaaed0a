/*
 * Builds the WriteUserNameDev over the DeviceManager via DeviceDataFactory's
 * createWriteUserNameDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.sync.WriteUserNameDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WriteUserNameDevFactory implements Factory<WriteUserNameDev> {
  public static WriteUserNameDev createWriteUserNameDev(DeviceManager deviceManager) {
    // The DeviceManager passes through unchanged; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createWriteUserNameDev(deviceManager));
  }
}
