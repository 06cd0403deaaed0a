package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import n8.a_2;

import q5.e_2;

/**
 * Builds DeviceRepository directly with its constructor, not via DeviceModule.
 */
public final class DeviceRepository_Factory implements e_2 {
  private final a_2 daoProvider;

  private final a_2 analyticsProvider;

  private final a_2 dispatcherProvider;

  private final a_2 currentDeviceProvider;

  private final a_2 changelogSynchronizerDatabaseAccessorProvider;

  public DeviceRepository_Factory(a_2 daoProvider,
      a_2 analyticsProvider, a_2 dispatcherProvider,
      a_2 currentDeviceProvider,
      a_2 changelogSynchronizerDatabaseAccessorProvider) {
    this.daoProvider = daoProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
  }

  @Override
  public DeviceRepository get() {
    // The dispatcher provider must yield a CoroutineDispatcher; order matches the DeviceRepository
    // constructor.
    return newInstance((DeviceDao) daoProvider.get(), (Analytics) analyticsProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (CurrentDeviceProvider) currentDeviceProvider.get(), (ChangelogSynchronizerDatabaseAccessor) changelogSynchronizerDatabaseAccessorProvider.get());
  }

  public static DeviceRepository_Factory create(a_2 daoProvider,
      a_2 analyticsProvider, a_2 dispatcherProvider,
      a_2 currentDeviceProvider,
      a_2 changelogSynchronizerDatabaseAccessorProvider) {
    return new DeviceRepository_Factory(daoProvider, analyticsProvider, dispatcherProvider, currentDeviceProvider, changelogSynchronizerDatabaseAccessorProvider);
  }

  public static DeviceRepository newInstance(DeviceDao dao, Analytics analytics,
      CoroutineDispatcher dispatcher, CurrentDeviceProvider currentDeviceProvider,
      ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
    // A fresh repository per call; sharing one instance depends on how this factory is bound.
    return new DeviceRepository(dao, analytics, dispatcher, currentDeviceProvider, changelogSynchronizerDatabaseAccessor);
  }
}
