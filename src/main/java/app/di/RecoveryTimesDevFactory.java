/*
 * Builds the RecoveryTimesDev over the DeviceManager via DeviceDataFactory's
 * createRecoveryTimesDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecoveryTimesDevFactory implements Factory<RecoveryTimesDev> {
  public static RecoveryTimesDev createRecoveryTimesDev(DeviceManager deviceManager) {
    // The DeviceManager is forwarded unchanged; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createRecoveryTimesDev(deviceManager));
  }
}
