/*
 * Supplies Spo2DataMapper instances through the javax.inject Provider interface, combining an SpO2
 * repository with a device repository. The providers are only stored at construction, and get()
 * queries both each time before delegating to newInstance. Callers that already hold the two
 * dependencies can skip the factory and call newInstance directly.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;

import javax.inject.Provider;

public final class Spo2DataMapper_Factory implements Provider<Spo2DataMapper> {
  private final Provider<Spo2Repository> repositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public Spo2DataMapper_Factory(Provider<Spo2Repository> repositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public Spo2DataMapper get() {
    // A new mapper comes back on every call. Any sharing of repositories between mappers depends
    // on the providers.
    return newInstance(repositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static Spo2DataMapper_Factory create(Provider<Spo2Repository> repositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new Spo2DataMapper_Factory(repositoryProvider, deviceRepositoryProvider);
  }

  public static Spo2DataMapper newInstance(Spo2Repository repository,
      DeviceRepository deviceRepository) {
    return new Spo2DataMapper(repository, deviceRepository);
  }
}
