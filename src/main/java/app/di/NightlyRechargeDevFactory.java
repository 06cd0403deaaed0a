/*
 * Builds the NightlyRechargeDev over the DeviceManager via DeviceDataFactory's
 * createNightlyRechargeDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeDevFactory implements Factory<NightlyRechargeDev> {
  public static NightlyRechargeDev createNightlyRechargeDev(DeviceManager deviceManager) {
    // The DeviceManager is forwarded unchanged; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createNightlyRechargeDev(deviceManager));
  }
}
