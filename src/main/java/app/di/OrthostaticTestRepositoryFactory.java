/*
 * Assembles the OrthostaticTestRepository in DataModule from the orthostatic test API, the
 * OrthostaticTestDao, the current user provider and the status provider.
 */
package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestStatusProvider;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestRepositoryFactory implements Factory {
  /**
   * The current user provider comes before the status provider here, which is the reverse of
   * JumpTestRepositoryFactory, and arguments are forwarded in this order. The returned type is an
   * input of MyDayDataFactory and of the orthostatic adapter factory, and a null result throws
   * NullPointerException.
   */
  public static OrthostaticTestRepository provideOrthostaticTestRepository(
      OrthostaticTestApi orthostaticTestApi, OrthostaticTestDao orthostaticTestAccessor,
      CurrentUserProvider currentUserProvider,
      OrthostaticTestStatusProvider orthostaticTestStatusProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOrthostaticTestRepository(orthostaticTestApi, orthostaticTestAccessor, currentUserProvider, orthostaticTestStatusProvider));
  }
}
