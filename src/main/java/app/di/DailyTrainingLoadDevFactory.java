/*
 * Builds the DailyTrainingLoadAndRecoveryDev over the DeviceManager through DeviceDataFactory's
 * createDailyTrainingLoadDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DailyTrainingLoadDevFactory implements Factory<DailyTrainingLoadAndRecoveryDev> {
  /**
   * The DeviceManager passes through unchanged; a null result throws NullPointerException, so this
   * method never returns null.
   */
  public static DailyTrainingLoadAndRecoveryDev createDailyTrainingLoadAndRecoveryDev(
      DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createDailyTrainingLoadDev(deviceManager));
  }
}
