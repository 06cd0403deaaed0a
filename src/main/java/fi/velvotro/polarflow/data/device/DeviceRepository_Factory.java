/*
 * Builds DeviceRepository instances for Dagger from five raw providers: DAO, analytics, coroutine
 * dispatcher, current device provider and changelog synchronizer database accessor. get() resolves
 * each provider, casts it and passes the values to newInstance(), which calls the DeviceRepository
 * constructor in the same argument order. Unlike the module factories, no null check is applied,
 * since a constructor cannot return null.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceRepository_Factory implements Factory {
  private final Provider daoProvider;

  private final Provider analyticsProvider;

  private final Provider dispatcherProvider;

  private final Provider currentDeviceProvider;

  private final Provider changelogSynchronizerDatabaseAccessorProvider;

  public DeviceRepository_Factory(Provider daoProvider,
      Provider analyticsProvider, Provider dispatcherProvider,
      Provider currentDeviceProvider,
      Provider changelogSynchronizerDatabaseAccessorProvider) {
    this.daoProvider = daoProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
  }

  @Override
  public DeviceRepository get() {
    // Every call constructs a new DeviceRepository, so any reuse of one repository has to happen
    // outside this factory.
    return newInstance((DeviceDao) daoProvider.get(), (Analytics) analyticsProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (ChangelogSynchronizerDatabaseAccessor) changelogSynchronizerDatabaseAccessorProvider.get());
  }

  public static DeviceRepository_Factory create(Provider daoProvider,
      Provider analyticsProvider, Provider dispatcherProvider,
      Provider currentDeviceProvider,
      Provider changelogSynchronizerDatabaseAccessorProvider) {
    return new DeviceRepository_Factory(daoProvider, analyticsProvider, dispatcherProvider, currentDeviceProvider, changelogSynchronizerDatabaseAccessorProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a repository without providers. The
   * argument order must match the constructor's parameter order.
   */
  public static DeviceRepository newInstance(DeviceDao dao, Analytics analytics,
      CoroutineDispatcher dispatcher, CurrentDeviceProvider currentDeviceProvider,
      ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
    return new DeviceRepository(dao, analytics, dispatcher, currentDeviceProvider, changelogSynchronizerDatabaseAccessor);
  }
}
