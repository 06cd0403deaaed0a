/*
 * Supplies UserPhysicalInfoDataMapper instances through the javax.inject Provider interface, using
 * a single user physical information repository provider. The provider is stored at construction
 * and queried on each get(). The static create and newInstance methods allow building the factory
 * or the mapper without an existing instance.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import javax.inject.Provider;

public final class UserPhysicalInfoDataMapper_Factory implements Provider<UserPhysicalInfoDataMapper> {
  private final Provider<UserPhysicalInformationRepository> repositoryProvider;

  public UserPhysicalInfoDataMapper_Factory(
      Provider<UserPhysicalInformationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserPhysicalInfoDataMapper get() {
    // Every call asks the provider again and returns a new mapper.
    return newInstance(repositoryProvider.get());
  }

  public static UserPhysicalInfoDataMapper_Factory create(
      Provider<UserPhysicalInformationRepository> repositoryProvider) {
    return new UserPhysicalInfoDataMapper_Factory(repositoryProvider);
  }

  public static UserPhysicalInfoDataMapper newInstance(
      UserPhysicalInformationRepository repository) {
    return new UserPhysicalInfoDataMapper(repository);
  }
}
