/*
 * Delegates construction of the device telemetry access object to DeviceDataFactory's shared
 * INSTANCE.
 */
package app.di;

import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DeviceTelemetryDev; it needs both the DeviceManager and a DispatcherSet.
 */
public abstract class DeviceTelemetryDevFactory implements Factory<DeviceTelemetryDev> {
  /**
   * The parameter dispatcherProvider2 is the DispatcherSet and is passed second, after the
   * DeviceManager; a null result throws NullPointerException.
   */
  public static DeviceTelemetryDev createDeviceTelemetryDev(DeviceManager deviceManager,
      DispatcherSet dispatcherProvider2) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createDeviceTelemetryDev(deviceManager, dispatcherProvider2));
  }
}
