/*
 * Builds the JumpTestDev over the DeviceManager via DeviceDataFactory's createJumpTestDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.jumptest.JumpTestDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestDevFactory implements Factory<JumpTestDev> {
  public static JumpTestDev createJumpTestDev(DeviceManager deviceManager) {
    // A null JumpTestDev throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createJumpTestDev(deviceManager));
  }
}
