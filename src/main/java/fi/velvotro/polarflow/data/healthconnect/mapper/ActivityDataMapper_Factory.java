/*
 * Supplies ActivityDataMapper instances through the javax.inject Provider interface. The
 * constructor only stores two providers, one for daily activity data and one for devices, and
 * queries neither. Each get() call pulls a current value from both and passes them to newInstance.
 * The static create and newInstance methods let callers build the factory or the mapper directly.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.device.DeviceRepository;

import javax.inject.Provider;

public final class ActivityDataMapper_Factory implements Provider<ActivityDataMapper> {
  private final Provider<DailyActivityRepository> repositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ActivityDataMapper_Factory(Provider<DailyActivityRepository> repositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ActivityDataMapper get() {
    // Both providers are queried again on every call, repository first, so each get() builds a new
    // mapper. Whether the repositories inside it are shared depends only on what the providers
    // return.
    return newInstance(repositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static ActivityDataMapper_Factory create(
      Provider<DailyActivityRepository> repositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ActivityDataMapper_Factory(repositoryProvider, deviceRepositoryProvider);
  }

  public static ActivityDataMapper newInstance(DailyActivityRepository repository,
      DeviceRepository deviceRepository) {
    return new ActivityDataMapper(repository, deviceRepository);
  }
}
