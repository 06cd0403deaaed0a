/*
 * Builds a DeviceTelemetrySync by passing the telemetry API, the DeviceTelemetryDev and the
 * category dao to DataModule.INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi;
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDev;
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetrySync;
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DeviceTelemetrySyncProvider implements Factory {
  public static DeviceTelemetrySync provideDeviceTelemetrySync(DeviceTelemetryApi deviceTelemetryApi,
      DeviceTelemetryDev deviceTelemetryDev,
      DeviceTelemetryCategoryDao deviceTelemetryCategoryTimestampDao) {
    // The dao parameter is named deviceTelemetryCategoryTimestampDao although its type is
    // DeviceTelemetryCategoryDao. Arguments pass through unchecked, and only a null sync throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideDeviceTelemetrySync(deviceTelemetryApi, deviceTelemetryDev,
            deviceTelemetryCategoryTimestampDao));
  }
}
