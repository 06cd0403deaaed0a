/*
 * Supplies AutomaticSamplesDao to Dagger. Each get() resolves a Room DAO and a CurrentUserProvider
 * from its two Providers and hands them to the module's provideAutomaticSamplesDao.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesDaoFactory implements Factory {
  /**
   * The Providers are raw-typed, so a wrongly bound dependency only fails at the casts in get().
   */
  private final Provider roomDaoProvider;

  private final Provider userProvider;

  public AutomaticSamplesDataModule_ProvideAutomaticSamplesDaoFactory(
      Provider roomDaoProvider, Provider userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesDaoFactory create(
      Provider roomDaoProvider, Provider userProvider) {
    return new AutomaticSamplesDataModule_ProvideAutomaticSamplesDaoFactory(roomDaoProvider, userProvider);
  }

  /**
   * Can be called without Providers. The argument order is Room DAO first, then user provider,
   * matching get(). A null return from the module throws here.
   */
  public static AutomaticSamplesDao provideAutomaticSamplesDao(AutomaticSamplesRoomDao roomDao,
      CurrentUserProvider user) {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesDao(roomDao, user));
  }

  @Override
  public AutomaticSamplesDao get() {
    return provideAutomaticSamplesDao((AutomaticSamplesRoomDao) roomDaoProvider.get(), (CurrentUserProvider) userProvider.get());
  }
}
