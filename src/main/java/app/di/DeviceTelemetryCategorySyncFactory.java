/*
 * Produces a DeviceTelemetryCategoryDao by passing the given DeviceDao to
 * DaoFactory.createDeviceTelemetryAccessor. The provider's name differs from the type it returns,
 * and a null result throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceTelemetryCategorySyncFactory implements Factory {
  public static DeviceTelemetryCategoryDao provideDeviceTelemetryCategorySync(
      DeviceDao deviceAccessor) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createDeviceTelemetryAccessor(deviceAccessor));
  }
}
