/*
 * Creates the JumpTestSync through DataModule from the jump test API, the Dao, JumpTestDev, the
 * status provider and the current user provider.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestApi;
import fi.velvotro.polarflow.data.jumptest.JumpTestDao;
import fi.velvotro.polarflow.data.jumptest.JumpTestDev;
import fi.velvotro.polarflow.data.jumptest.JumpTestStatusProvider;
import fi.velvotro.polarflow.data.jumptest.JumpTestSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestSyncFactory implements Factory {
  /**
   * Takes the same API, Dao and status provider types as JumpTestRepositoryFactory, plus
   * JumpTestDev. All five are forwarded in order, and a null result throws NullPointerException.
   */
  public static JumpTestSync provideJumpTestSync(JumpTestApi jumpTestApi,
      JumpTestDao jumpTestAccessor, JumpTestDev jumpTestDev,
      JumpTestStatusProvider jumpTestStatusProvider, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestSync(jumpTestApi, jumpTestAccessor, jumpTestDev, jumpTestStatusProvider, currentUserProvider));
  }
}
