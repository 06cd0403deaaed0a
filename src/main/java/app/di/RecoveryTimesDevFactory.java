package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for RecoveryTimesDev, built by DeviceDataFactory from the DeviceManager.
 */
public abstract class RecoveryTimesDevFactory implements Factory<RecoveryTimesDev> {
  public static RecoveryTimesDev createRecoveryTimesDev(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createRecoveryTimesDev(deviceManager));
  }
}
