package app.di;

import fi.velvotro.polarflow.core.deviceaccess.PolarDeviceProvider;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for PolarDeviceProvider, built over the device DAO.
 */
public abstract class DeviceAccessFactory implements Factory<PolarDeviceProvider> {
  public static PolarDeviceProvider createDeviceAccess(DeviceDao deviceDao) {
    return Preconditions.c(DeviceDataFactory.INSTANCE.createUserDevicesProvider(deviceDao));
  }
}
