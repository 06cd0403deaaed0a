package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.sync.WriteUserNameDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for WriteUserNameDev, built by DeviceDataFactory from the DeviceManager.
 */
public abstract class WriteUserNameDevFactory implements Factory<WriteUserNameDev> {
  public static WriteUserNameDev createWriteUserNameDev(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createWriteUserNameDev(deviceManager));
  }
}
