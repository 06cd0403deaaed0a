package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDev;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for RrRecordingTestDev, built by DeviceDataFactory from the DeviceManager.
 */
public abstract class RrRecordingTestDevFactory implements Factory<RrRecordingTestDev> {
  public static RrRecordingTestDev createRrRecordingTestDev(DeviceManager deviceManager) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createRrRecordingTestDev(deviceManager));
  }
}
