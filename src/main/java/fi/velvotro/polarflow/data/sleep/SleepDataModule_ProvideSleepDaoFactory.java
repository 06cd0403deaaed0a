/*
 * Supplies a SleepDao by passing a SleepRoomDao, a CurrentUserProvider and a UserDevicesProvider
 * to SleepDataModule.provideSleepDao. The instance method get() resolves the three dependencies on
 * each call and delegates to the static provideSleepDao, which can also be called directly with
 * ready objects. The module's result is null-checked before it is returned.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao;
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider;
import fi.velvotro.polarflow.data.sleep.room.SleepDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SleepDataModule_ProvideSleepDaoFactory implements Factory<SleepDao> {
  private final SleepDataModule module;

  private final Provider<SleepRoomDao> roomDaoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  private final Provider<UserDevicesProvider> devicesProvider;

  public SleepDataModule_ProvideSleepDaoFactory(SleepDataModule module,
      Provider<SleepRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider,
      Provider<UserDevicesProvider> devicesProvider) {
    this.module = module;
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
    this.devicesProvider = devicesProvider;
  }

  @Override
  public SleepDao get() {
    // Each dependency provider is queried at call time, in parameter order, so building this
    // factory does not build its inputs. Whether a fresh or shared object comes back depends on
    // how those providers are bound.
    return provideSleepDao(module, roomDaoProvider.get(), userProvider.get(), devicesProvider.get());
  }

  public static SleepDataModule_ProvideSleepDaoFactory create(SleepDataModule module,
      Provider<SleepRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider,
      Provider<UserDevicesProvider> devicesProvider) {
    return new SleepDataModule_ProvideSleepDaoFactory(module, roomDaoProvider, userProvider, devicesProvider);
  }

  public static SleepDao provideSleepDao(SleepDataModule module, SleepRoomDao roomDao,
      CurrentUserProvider userProvider, UserDevicesProvider devicesProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a returned SleepDao is never null.
    return Preconditions.checkNotNullFromProvides(module.provideSleepDao(roomDao, userProvider, devicesProvider));
  }
}
