/*
 * Builds a JumpTestDao through DaoFactory from the current user and current device providers;
 * CurrentDeviceProvider is the type CurrentDeviceProviderFactory returns. A null result throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestDaoFactory implements Factory {
  public static JumpTestDao provideJumpTestDao(CurrentUserProvider currentUser,
      CurrentDeviceProvider currentDeviceProvider) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createJumpTestDao(currentUser,currentDeviceProvider));
  }
}
