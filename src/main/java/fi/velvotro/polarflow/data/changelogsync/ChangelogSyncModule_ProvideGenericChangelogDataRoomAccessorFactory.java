/*
 * Dagger factory that produces a GenericChangelogDataRoomAccessor through ChangelogSyncModule by
 * pairing a GenericChangelogDataRoomDao with a CurrentUserProvider. get resolves both providers
 * and passes them to the static provide method, which delegates to the module singleton and
 * rejects a null result.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao;
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideGenericChangelogDataRoomAccessorFactory implements Factory<GenericChangelogDataRoomAccessor> {
  private final Provider<GenericChangelogDataRoomDao> roomDaoProvider;

  /**
   * Supplies the CurrentUserProvider object itself, not a resolved user; it is handed to the
   * module unchanged.
   */
  private final Provider<CurrentUserProvider> userProvider;

  public ChangelogSyncModule_ProvideGenericChangelogDataRoomAccessorFactory(
      Provider<GenericChangelogDataRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  /**
   * Resolves the Room DAO first and the user provider second on each call. This class holds no
   * instance, so a fresh accessor results unless the module or providers share one.
   */
  @Override
  public GenericChangelogDataRoomAccessor get() {
    return provideGenericChangelogDataRoomAccessor(roomDaoProvider.get(), userProvider.get());
  }

  public static ChangelogSyncModule_ProvideGenericChangelogDataRoomAccessorFactory create(
      Provider<GenericChangelogDataRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    return new ChangelogSyncModule_ProvideGenericChangelogDataRoomAccessorFactory(roomDaoProvider, userProvider);
  }

  /**
   * Direct path for callers holding both values. checkNotNullFromProvides turns a null module
   * result into an exception.
   */
  public static GenericChangelogDataRoomAccessor provideGenericChangelogDataRoomAccessor(
      GenericChangelogDataRoomDao roomDao, CurrentUserProvider userProvider) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideGenericChangelogDataRoomAccessor(roomDao, userProvider));
  }
}
