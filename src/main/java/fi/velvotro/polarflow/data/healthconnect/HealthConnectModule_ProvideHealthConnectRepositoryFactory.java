/*
 * Supplies the HealthConnectRepository that HealthConnectModule builds from nine dependencies.
 * They are a client provider, the HealthConnectDao, five sync info providers (activity, training
 * session, user physical information, sleep and SpO2), Firebase Crashlytics and device info. The
 * constructor and create() only store the module and the providers. Each get() pulls one value
 * from every provider in field order and passes them to the module, and the result is checked for
 * null before it is returned.
 */
package fi.velvotro.polarflow.data.healthconnect;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.data.healthconnect.provider.ActivitySyncInfoProvider;
import fi.velvotro.polarflow.data.healthconnect.provider.SleepSyncInfoProvider;
import fi.velvotro.polarflow.data.healthconnect.provider.Spo2SyncInfoProvider;
import fi.velvotro.polarflow.data.healthconnect.provider.TrainingSessionSyncInfoProvider;
import fi.velvotro.polarflow.data.healthconnect.provider.UserPhysicalInformationSyncInfoProvider;

import javax.inject.Provider;

public final class HealthConnectModule_ProvideHealthConnectRepositoryFactory implements Factory<HealthConnectRepository> {
  private final HealthConnectModule module;

  /**
   * Yields a HealthConnectClientProvider object, not a client, and the module receives that object
   * as its first argument.
   */
  private final Provider<HealthConnectClientProvider> clientProvider;

  private final Provider<HealthConnectDao> daoProvider;

  /**
   * Each of the five sync info provider fields feeds one module parameter. The order is activity,
   * training session, user physical information, sleep, SpO2, matching the call in get().
   */
  private final Provider<ActivitySyncInfoProvider> activitySyncInfoProvider;

  private final Provider<TrainingSessionSyncInfoProvider> trainingSessionSyncInfoProvider;

  private final Provider<UserPhysicalInformationSyncInfoProvider> userPhysicalInformationSyncInfoProvider;

  private final Provider<SleepSyncInfoProvider> sleepSyncInfoProvider;

  private final Provider<Spo2SyncInfoProvider> spo2SyncInfoProvider;

  /**
   * Passes the FirebaseCrashlytics instance into the module, which is the only place it goes here.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  /**
   * Named deviceInformationAccessor but typed DeviceInfo; its value is passed last to the module.
   */
  private final Provider<DeviceInfo> deviceInformationAccessorProvider;

  public HealthConnectModule_ProvideHealthConnectRepositoryFactory(HealthConnectModule module,
      Provider<HealthConnectClientProvider> clientProvider,
      Provider<HealthConnectDao> daoProvider,
      Provider<ActivitySyncInfoProvider> activitySyncInfoProvider,
      Provider<TrainingSessionSyncInfoProvider> trainingSessionSyncInfoProvider,
      Provider<UserPhysicalInformationSyncInfoProvider> userPhysicalInformationSyncInfoProvider,
      Provider<SleepSyncInfoProvider> sleepSyncInfoProvider,
      Provider<Spo2SyncInfoProvider> spo2SyncInfoProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<DeviceInfo> deviceInformationAccessorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.daoProvider = daoProvider;
    this.activitySyncInfoProvider = activitySyncInfoProvider;
    this.trainingSessionSyncInfoProvider = trainingSessionSyncInfoProvider;
    this.userPhysicalInformationSyncInfoProvider = userPhysicalInformationSyncInfoProvider;
    this.sleepSyncInfoProvider = sleepSyncInfoProvider;
    this.spo2SyncInfoProvider = spo2SyncInfoProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.deviceInformationAccessorProvider = deviceInformationAccessorProvider;
  }

  @Override
  public HealthConnectRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. An
    // exception from any provider stops the later ones, and no repository is returned.
    return provideHealthConnectRepository(module, clientProvider.get(), daoProvider.get(), activitySyncInfoProvider.get(), trainingSessionSyncInfoProvider.get(), userPhysicalInformationSyncInfoProvider.get(), sleepSyncInfoProvider.get(), spo2SyncInfoProvider.get(), crashlyticsProvider.get(), deviceInformationAccessorProvider.get());
  }

  /**
   * Only stores the module and the providers, so no dependency is resolved until get().
   */
  public static HealthConnectModule_ProvideHealthConnectRepositoryFactory create(
      HealthConnectModule module, Provider<HealthConnectClientProvider> clientProvider,
      Provider<HealthConnectDao> daoProvider,
      Provider<ActivitySyncInfoProvider> activitySyncInfoProvider,
      Provider<TrainingSessionSyncInfoProvider> trainingSessionSyncInfoProvider,
      Provider<UserPhysicalInformationSyncInfoProvider> userPhysicalInformationSyncInfoProvider,
      Provider<SleepSyncInfoProvider> sleepSyncInfoProvider,
      Provider<Spo2SyncInfoProvider> spo2SyncInfoProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<DeviceInfo> deviceInformationAccessorProvider) {
    return new HealthConnectModule_ProvideHealthConnectRepositoryFactory(module, clientProvider, daoProvider, activitySyncInfoProvider, trainingSessionSyncInfoProvider, userPhysicalInformationSyncInfoProvider, sleepSyncInfoProvider, spo2SyncInfoProvider, crashlyticsProvider, deviceInformationAccessorProvider);
  }

  /**
   * Static path for callers that hold all dependencies. The DAO arrives here as healthConnectDao
   * and is forwarded unchanged with the others.
   */
  public static HealthConnectRepository provideHealthConnectRepository(HealthConnectModule instance,
      HealthConnectClientProvider clientProvider, HealthConnectDao healthConnectDao,
      ActivitySyncInfoProvider activitySyncInfoProvider,
      TrainingSessionSyncInfoProvider trainingSessionSyncInfoProvider,
      UserPhysicalInformationSyncInfoProvider userPhysicalInformationSyncInfoProvider,
      SleepSyncInfoProvider sleepSyncInfoProvider, Spo2SyncInfoProvider spo2SyncInfoProvider,
      FirebaseCrashlytics crashlytics, DeviceInfo deviceInformationAccessor) {
    // A null from the module becomes a NullPointerException here rather than a null repository in
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthConnectRepository(clientProvider, healthConnectDao, activitySyncInfoProvider, trainingSessionSyncInfoProvider, userPhysicalInformationSyncInfoProvider, sleepSyncInfoProvider, spo2SyncInfoProvider, crashlytics, deviceInformationAccessor));
  }
}
