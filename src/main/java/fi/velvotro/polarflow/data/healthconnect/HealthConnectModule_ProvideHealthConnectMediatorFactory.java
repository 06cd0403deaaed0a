/*
 * Supplies a SessionDeletionHandler, which HealthConnectModule builds from a HealthConnectDao.
 * Code that injects SessionDeletionHandler receives this module result. Each get() resolves the
 * DAO, calls the module method and rejects a null result.
 */
package fi.velvotro.polarflow.data.healthconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.repository.SessionDeletionHandler;

public final class HealthConnectModule_ProvideHealthConnectMediatorFactory implements Factory<SessionDeletionHandler> {
  private final HealthConnectModule module;

  private final Provider<HealthConnectDao> healthConnectDaoProvider;

  public HealthConnectModule_ProvideHealthConnectMediatorFactory(HealthConnectModule module,
      Provider<HealthConnectDao> healthConnectDaoProvider) {
    this.module = module;
    this.healthConnectDaoProvider = healthConnectDaoProvider;
  }

  @Override
  public SessionDeletionHandler get() {
    return provideHealthConnectMediator(module, healthConnectDaoProvider.get());
  }

  public static HealthConnectModule_ProvideHealthConnectMediatorFactory create(
      HealthConnectModule module, Provider<HealthConnectDao> healthConnectDaoProvider) {
    return new HealthConnectModule_ProvideHealthConnectMediatorFactory(module, healthConnectDaoProvider);
  }

  public static SessionDeletionHandler provideHealthConnectMediator(HealthConnectModule instance,
      HealthConnectDao healthConnectDao) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthConnectMediator(healthConnectDao));
  }
}
