/*
 * Builds SportProfileEditViewModel instances from two providers, one for the user physical
 * information repository and one for the dispatcher set. Each call to get fetches a fresh value
 * from both providers and passes them to the view model constructor.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import app.dispatch.DispatcherSet;

import dagger.internal.Factory;

import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import javax.inject.Provider;

public final class SportProfileEditViewModel_Factory implements Factory<SportProfileEditViewModel> {
  private final Provider<UserPhysicalInformationRepository> physInfoRepositoryProvider;

  private final Provider<DispatcherSet> dispatchersProvider;

  public SportProfileEditViewModel_Factory(
      Provider<UserPhysicalInformationRepository> physInfoRepositoryProvider,
      Provider<DispatcherSet> dispatchersProvider) {
    this.physInfoRepositoryProvider = physInfoRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SportProfileEditViewModel get() {
    // Provider values are read at call time, not at construction, so each view model receives
    // whatever the providers yield at that moment.
    return newInstance(physInfoRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static SportProfileEditViewModel_Factory create(
      Provider<UserPhysicalInformationRepository> physInfoRepositoryProvider,
      Provider<DispatcherSet> dispatchersProvider) {
    return new SportProfileEditViewModel_Factory(physInfoRepositoryProvider, dispatchersProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static SportProfileEditViewModel newInstance(
      UserPhysicalInformationRepository physInfoRepository, DispatcherSet dispatchersProvider) {
    return new SportProfileEditViewModel(physInfoRepository, dispatchersProvider);
  }
}
