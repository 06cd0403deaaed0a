/*
 * Delegates making the user-devices provider to DeviceDataFactory's shared INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider;
import fi.velvotro.polarflow.data.device.DeviceDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for UserDevicesProvider, built over the device DAO.
 */
public abstract class DeviceAccessFactory implements Factory<UserDevicesProvider> {
  public static UserDevicesProvider createDeviceAccess(DeviceDao deviceDao) {
    // The DAO is forwarded unchanged; a null provider throws NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createUserDevicesProvider(deviceDao));
  }
}
