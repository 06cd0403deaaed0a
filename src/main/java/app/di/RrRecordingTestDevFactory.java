/*
 * Builds the RrRecordingTestDev over the DeviceManager via DeviceDataFactory's
 * createRrRecordingTestDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RrRecordingTestDevFactory implements Factory<RrRecordingTestDev> {
  public static RrRecordingTestDev createRrRecordingTestDev(DeviceManager deviceManager) {
    // The DeviceManager is forwarded unchanged; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createRrRecordingTestDev(deviceManager));
  }
}
