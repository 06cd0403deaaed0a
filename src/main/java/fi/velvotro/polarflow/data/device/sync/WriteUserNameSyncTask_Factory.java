/*
 * Dagger factory that builds WriteUserNameSyncTask from two providers, one for a user profile
 * repository and one for a WriteUserNameDev. Each get() call pulls a value from both providers and
 * passes them to newInstance, which calls the constructor. create only wraps the two providers so
 * the graph can keep one factory.
 */
package fi.velvotro.polarflow.data.device.sync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;

import javax.inject.Provider;

public final class WriteUserNameSyncTask_Factory implements Factory<WriteUserNameSyncTask> {
  private final Provider userProfileRepositoryProvider;
  private final Provider devProvider;

  public WriteUserNameSyncTask_Factory(Provider userProfileRepositoryProvider, Provider devProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.devProvider = devProvider;
  }

  @Override
  public WriteUserNameSyncTask get() {
    // The providers are raw types, so a provider bound to the wrong type fails here with
    // ClassCastException at get time.
    return newInstance((UserProfileRepository) userProfileRepositoryProvider.get(), (WriteUserNameDev) devProvider.get());
  }

  public static WriteUserNameSyncTask_Factory create(Provider userProfileRepositoryProvider, Provider devProvider) {
    return new WriteUserNameSyncTask_Factory(userProfileRepositoryProvider, devProvider);
  }

  public static WriteUserNameSyncTask newInstance(UserProfileRepository userProfileRepository, WriteUserNameDev dev) {
    return new WriteUserNameSyncTask(userProfileRepository, dev);
  }
}
