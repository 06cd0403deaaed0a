/*
 * Dagger factory that produces a ChangelogSynchronizerDao through ChangelogSyncModule from a Room
 * DAO and a CurrentUserProvider. get resolves both providers, then the static provide method
 * delegates to the module singleton.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideChangelogSynchronizerDaoFactory implements Factory<ChangelogSynchronizerDao> {
  private final Provider<ChangelogSynchronizerRoomDao> roomDaoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public ChangelogSyncModule_ProvideChangelogSynchronizerDaoFactory(
      Provider<ChangelogSynchronizerRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  /**
   * Resolves the Room DAO and then the user provider on each call; this class keeps no instance,
   * so any sharing comes from the providers.
   */
  @Override
  public ChangelogSynchronizerDao get() {
    return provideChangelogSynchronizerDao(roomDaoProvider.get(), userProvider.get());
  }

  /**
   * Static creation entry that only stores the providers, resolving nothing until get runs.
   */
  public static ChangelogSyncModule_ProvideChangelogSynchronizerDaoFactory create(
      Provider<ChangelogSynchronizerRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    return new ChangelogSyncModule_ProvideChangelogSynchronizerDaoFactory(roomDaoProvider, userProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw instead of returning.
   */
  public static ChangelogSynchronizerDao provideChangelogSynchronizerDao(
      ChangelogSynchronizerRoomDao roomDao, CurrentUserProvider userProvider) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideChangelogSynchronizerDao(roomDao, userProvider));
  }
}
