/*
 * Supplies an AwardDev that DeviceDataFactory builds from the given DeviceManager. A null result
 * from that factory raises NullPointerException instead of being returned.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.awards.AwardDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AwardDevFactory implements Factory {
  public static AwardDev provideAwardDev(DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createAwardDev(deviceManager));
  }
}
