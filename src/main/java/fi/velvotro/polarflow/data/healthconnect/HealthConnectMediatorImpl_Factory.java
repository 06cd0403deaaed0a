/*
 * Builds HealthConnectMediatorImpl objects for dependency injection. On each call, get() reads a
 * HealthConnectDao from the provider, and newInstance passes it to the constructor, so every get()
 * yields a new mediator. create() only stores the provider, so any failure to supply the DAO
 * appears at get().
 */
package fi.velvotro.polarflow.data.healthconnect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthConnectMediatorImpl_Factory implements Factory<HealthConnectMediatorImpl> {
  private final Provider<HealthConnectDao> healthConnectDaoProvider;

  public HealthConnectMediatorImpl_Factory(Provider<HealthConnectDao> healthConnectDaoProvider) {
    this.healthConnectDaoProvider = healthConnectDaoProvider;
  }

  @Override
  public HealthConnectMediatorImpl get() {
    return newInstance(healthConnectDaoProvider.get());
  }

  public static HealthConnectMediatorImpl_Factory create(
      Provider<HealthConnectDao> healthConnectDaoProvider) {
    return new HealthConnectMediatorImpl_Factory(healthConnectDaoProvider);
  }

  public static HealthConnectMediatorImpl newInstance(HealthConnectDao healthConnectDao) {
    return new HealthConnectMediatorImpl(healthConnectDao);
  }
}
