package app.di;

import fi.velvotro.polarflow.core.deviceaccess.PolarDeviceProvider;
import fi.velvotro.polarflow.data.device.DeviceDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PolarDeviceProvider, built over the device DAO.
 */
public abstract class DeviceAccessFactory implements Factory<PolarDeviceProvider> {
  public static PolarDeviceProvider createDeviceAccess(DeviceDao deviceDao) {
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createUserDevicesProvider(deviceDao));
  }
}
