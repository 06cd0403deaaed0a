/*
 * Creates ConsentRepository instances for the dependency-injection graph from six providers, one
 * per constructor argument. get pulls a value from each provider and hands them to newInstance,
 * which calls the constructor with the arguments in the same order. create and newInstance are
 * static entry points, so a caller can build the factory, or the repository directly, without
 * holding a factory instance.
 */
package fi.velvotro.polarflow.data.consents;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.data.consents.preferences.ConsentsSharedPreferences;

import app.repository.DeviceSettingsStore;

import coordinator.SyncManagerCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRepository_Factory implements Factory<ConsentRepository> {
  private final Provider<ConsentApi> apiProvider;

  private final Provider<DeviceSettingsStore> userDataMediatorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SyncManagerCoordinator> syncManagerCoordinatorProvider;

  private final Provider<ConsentsSharedPreferences> consentsSharedPreferencesProvider;

  public ConsentRepository_Factory(Provider<ConsentApi> apiProvider,
      Provider<DeviceSettingsStore> userDataMediatorProvider,
      Provider<Analytics> analyticsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<SyncManagerCoordinator> syncManagerCoordinatorProvider,
      Provider<ConsentsSharedPreferences> consentsSharedPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userDataMediatorProvider = userDataMediatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.syncManagerCoordinatorProvider = syncManagerCoordinatorProvider;
    this.consentsSharedPreferencesProvider = consentsSharedPreferencesProvider;
  }

  @Override
  public ConsentRepository get() {
    // Each call asks every provider again and constructs a new repository, so the factory itself
    // caches nothing; whether the collaborators are shared depends on the providers.
    return newInstance(apiProvider.get(), userDataMediatorProvider.get(), analyticsProvider.get(), syncManagerProvider.get(), syncManagerCoordinatorProvider.get(), consentsSharedPreferencesProvider.get());
  }

  public static ConsentRepository_Factory create(Provider<ConsentApi> apiProvider,
      Provider<DeviceSettingsStore> userDataMediatorProvider,
      Provider<Analytics> analyticsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<SyncManagerCoordinator> syncManagerCoordinatorProvider,
      Provider<ConsentsSharedPreferences> consentsSharedPreferencesProvider) {
    return new ConsentRepository_Factory(apiProvider, userDataMediatorProvider, analyticsProvider, syncManagerProvider, syncManagerCoordinatorProvider, consentsSharedPreferencesProvider);
  }

  /**
   * Shared by get and open to any caller that already holds the six collaborators; it adds no
   * checks of its own.
   */
  public static ConsentRepository newInstance(ConsentApi api,
      DeviceSettingsStore userDataMediator, Analytics analytics, SyncManager syncManager,
      SyncManagerCoordinator syncManagerCoordinator,
      ConsentsSharedPreferences consentsSharedPreferences) {
    return new ConsentRepository(api, userDataMediator, analytics, syncManager, syncManagerCoordinator, consentsSharedPreferences);
  }
}
