/*
 * Builds the OrthostaticTestDev over the DeviceManager via DeviceDataFactory's
 * createOrthostaticTestDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestDevFactory implements Factory<OrthostaticTestDev> {
  public static OrthostaticTestDev createOrthostaticTestDev(DeviceManager deviceManager) {
    // The DeviceManager is forwarded unchanged; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createOrthostaticTestDev(deviceManager));
  }
}
