package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.jumptest.JumpTestDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for JumpTestDev, built by DeviceDataFactory from the DeviceManager.
 */
public abstract class JumpTestDevFactory implements Factory<JumpTestDev> {
  public static JumpTestDev createJumpTestDev(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createJumpTestDev(deviceManager));
  }
}
