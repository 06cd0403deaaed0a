/*
 * Injects a CurrentDeviceProvider into EditTrainingDisplayFragment's currentDeviceProvider field,
 * taking the value from a Provider each time injectMembers runs.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTrainingDisplayFragment_MembersInjector implements MembersInjector<EditTrainingDisplayFragment> {
  private final Provider<CurrentDeviceProvider> mCurrentDeviceProvider;

  public EditTrainingDisplayFragment_MembersInjector(
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider) {
    this.mCurrentDeviceProvider = mCurrentDeviceProvider;
  }

  public static MembersInjector<EditTrainingDisplayFragment> create(
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider) {
    return new EditTrainingDisplayFragment_MembersInjector(mCurrentDeviceProvider);
  }

  @Override
  public void injectMembers(EditTrainingDisplayFragment instance) {
    // Reads the provider on every call, so each injected fragment gets the value current at
    // injection time.
    injectMCurrentDeviceProvider(instance, mCurrentDeviceProvider.get());
  }

  /**
   * Writes the fragment's field directly from another class, so that field cannot be private.
   */
  public static void injectMCurrentDeviceProvider(EditTrainingDisplayFragment instance,
      CurrentDeviceProvider mCurrentDeviceProvider) {
    instance.currentDeviceProvider = mCurrentDeviceProvider;
  }
}
