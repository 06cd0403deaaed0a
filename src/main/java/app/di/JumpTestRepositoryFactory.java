/*
 * Assembles the JumpTestRepository in DataModule from the jump test API, the local JumpTestDao,
 * the status provider and the current user provider.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestApi;
import fi.velvotro.polarflow.data.jumptest.JumpTestDao;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.jumptest.JumpTestStatusProvider;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestRepositoryFactory implements Factory {
  /**
   * Arguments keep this order when forwarded. The Dao and the status provider are the types that
   * JumpTestDaoFactory and JumpTestStatusProviderFactory return, and a null result throws
   * NullPointerException.
   */
  public static JumpTestRepository provideJumpTestRepository(JumpTestApi jumpTestApi,
      JumpTestDao jumpTestAccessor, JumpTestStatusProvider featureStatusProvider,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestRepository(jumpTestApi, jumpTestAccessor, featureStatusProvider, currentUserProvider));
  }
}
