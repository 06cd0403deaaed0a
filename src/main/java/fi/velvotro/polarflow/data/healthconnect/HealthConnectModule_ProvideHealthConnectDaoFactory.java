/*
 * Supplies the HealthConnectDao that HealthConnectModule builds from the current user provider and
 * a HealthConnectRoomDao. Each get() resolves both providers, user first, then passes them to the
 * module method. A null result from the module is rejected.
 */
package fi.velvotro.polarflow.data.healthconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class HealthConnectModule_ProvideHealthConnectDaoFactory implements Factory<HealthConnectDao> {
  private final HealthConnectModule module;

  private final Provider<CurrentUserProvider> userProvider;

  /**
   * Despite its name, this field yields a HealthConnectRoomDao, which is passed to the module as
   * its second argument.
   */
  private final Provider<HealthConnectRoomDao> daoProvider;

  public HealthConnectModule_ProvideHealthConnectDaoFactory(HealthConnectModule module,
      Provider<CurrentUserProvider> userProvider, Provider<HealthConnectRoomDao> daoProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public HealthConnectDao get() {
    return provideHealthConnectDao(module, userProvider.get(), daoProvider.get());
  }

  public static HealthConnectModule_ProvideHealthConnectDaoFactory create(HealthConnectModule module,
      Provider<CurrentUserProvider> userProvider, Provider<HealthConnectRoomDao> daoProvider) {
    return new HealthConnectModule_ProvideHealthConnectDaoFactory(module, userProvider, daoProvider);
  }

  /**
   * The parameter named daoProvider is a resolved HealthConnectRoomDao instance, not a Provider.
   */
  public static HealthConnectDao provideHealthConnectDao(HealthConnectModule instance,
      CurrentUserProvider userProvider, HealthConnectRoomDao daoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHealthConnectDao(userProvider, daoProvider));
  }
}
