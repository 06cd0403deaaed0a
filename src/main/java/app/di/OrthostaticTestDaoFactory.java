/*
 * Builds an OrthostaticTestDao through DaoFactory from the current user provider and a DeviceDao,
 * whereas JumpTestDaoFactory uses CurrentDeviceProvider. A null result throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestDaoFactory implements Factory {
  public static OrthostaticTestDao provideOrthostaticTestDao(CurrentUserProvider currentUser,
      DeviceDao deviceAccessor) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createOrthostaticTestDao(currentUser,deviceAccessor));
  }
}
