/*
 * Supplies SleepDataMapper instances through the javax.inject Provider interface, drawing on a
 * hypnogram repository and a device catalogue. The constructor stores both providers without
 * calling them. Every get() call asks each provider for a value and builds the mapper through
 * newInstance. The static create and newInstance methods offer the same wiring without an existing
 * factory.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

import catalogue.DeviceCatalogue;
import javax.inject.Provider;

public final class SleepDataMapper_Factory implements Provider<SleepDataMapper> {
  private final Provider<HypnogramRepository> repositoryProvider;

  private final Provider<DeviceCatalogue> deviceCatalogueProvider;

  public SleepDataMapper_Factory(Provider<HypnogramRepository> repositoryProvider,
      Provider<DeviceCatalogue> deviceCatalogueProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceCatalogueProvider = deviceCatalogueProvider;
  }

  @Override
  public SleepDataMapper get() {
    // Both providers are called on each get(), repository first, so every call returns a separate
    // mapper instance.
    return newInstance(repositoryProvider.get(), deviceCatalogueProvider.get());
  }

  public static SleepDataMapper_Factory create(
      Provider<HypnogramRepository> repositoryProvider,
      Provider<DeviceCatalogue> deviceCatalogueProvider) {
    return new SleepDataMapper_Factory(repositoryProvider, deviceCatalogueProvider);
  }

  public static SleepDataMapper newInstance(HypnogramRepository repository,
      DeviceCatalogue deviceCatalogue) {
    return new SleepDataMapper(repository, deviceCatalogue);
  }
}
