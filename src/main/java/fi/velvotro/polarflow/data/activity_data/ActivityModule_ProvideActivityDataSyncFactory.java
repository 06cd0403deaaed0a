/*
 * Supplies the daily activity sync object to Dagger by collecting eight dependencies and passing
 * them to ActivityModule.INSTANCE.provideActivityDataSync. Each dependency comes from its own
 * Provider; get() resolves all eight on every call and passes them in a fixed order. The static
 * create() and provideActivityDataSync let Dagger components build the factory or call the module
 * without holding an instance. The module's result is checked for null before it reaches any
 * caller.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import widget.WidgetSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityDataSyncFactory implements Factory<DailyActivitySync> {
  private final javax.inject.Provider<DailyActivityApi> apiProvider;

  private final javax.inject.Provider<DailyActivityDao> daoProvider;

  private final javax.inject.Provider<DailyActivityDev> devProvider;

  private final javax.inject.Provider<CurrentUserProvider> userProvider;

  /**
   * Supplies the CurrentDeviceProvider; it reaches the module as the fifth argument, named tc.
   */
  private final javax.inject.Provider<CurrentDeviceProvider> tcProvider;

  private final javax.inject.Provider<DailyActivityRepository> repositoryProvider;

  private final javax.inject.Provider<SyncTaskFactory> featureSyncProvider;

  private final javax.inject.Provider<WidgetSync> widgetSyncProvider;

  /**
   * Stores the eight providers without calling them, so no dependency is created until get() runs;
   * the parameter order here must match create() and get().
   */
  public ActivityModule_ProvideActivityDataSyncFactory(javax.inject.Provider<DailyActivityApi> apiProvider,
      javax.inject.Provider<DailyActivityDao> daoProvider, javax.inject.Provider<DailyActivityDev> devProvider,
      javax.inject.Provider<CurrentUserProvider> userProvider, javax.inject.Provider<CurrentDeviceProvider> tcProvider,
      javax.inject.Provider<DailyActivityRepository> repositoryProvider,
      javax.inject.Provider<SyncTaskFactory> featureSyncProvider,
      javax.inject.Provider<WidgetSync> widgetSyncProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.userProvider = userProvider;
    this.tcProvider = tcProvider;
    this.repositoryProvider = repositoryProvider;
    this.featureSyncProvider = featureSyncProvider;
    this.widgetSyncProvider = widgetSyncProvider;
  }

  @Override
  public DailyActivitySync get() {
    // Calls each provider's get() in declaration order before the module runs; whether each yields
    // a fresh or shared object depends on how that provider was bound, and an exception from any
    // of them ends the call before the module is reached.
    return provideActivityDataSync(apiProvider.get(), daoProvider.get(), devProvider.get(), userProvider.get(), tcProvider.get(), repositoryProvider.get(), featureSyncProvider.get(), widgetSyncProvider.get());
  }

  public static ActivityModule_ProvideActivityDataSyncFactory create(
      javax.inject.Provider<DailyActivityApi> apiProvider, javax.inject.Provider<DailyActivityDao> daoProvider,
      javax.inject.Provider<DailyActivityDev> devProvider, javax.inject.Provider<CurrentUserProvider> userProvider,
      javax.inject.Provider<CurrentDeviceProvider> tcProvider,
      javax.inject.Provider<DailyActivityRepository> repositoryProvider,
      javax.inject.Provider<SyncTaskFactory> featureSyncProvider,
      javax.inject.Provider<WidgetSync> widgetSyncProvider) {
    return new ActivityModule_ProvideActivityDataSyncFactory(apiProvider, daoProvider, devProvider, userProvider, tcProvider, repositoryProvider, featureSyncProvider, widgetSyncProvider);
  }

  public static DailyActivitySync provideActivityDataSync(DailyActivityApi api,
      DailyActivityDao dao, DailyActivityDev dev, CurrentUserProvider userProvider,
      CurrentDeviceProvider tc, DailyActivityRepository repository,
      SyncTaskFactory featureSyncProvider, WidgetSync widgetSync) {
    // checkNotNull throws NullPointerException if the module returns null, so a caller of this
    // factory never receives a null sync.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideActivityDataSync(api, dao, dev, userProvider, tc, repository, featureSyncProvider, widgetSync));
  }
}
