/*
 * Declares the single method that injects dependencies into a SportProfileDeviceSelectionFragment.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public interface SportProfileDeviceSelectionFragment_GeneratedInjector {
  void injectSportProfileDeviceSelectionFragment(
      SportProfileDeviceSelectionFragment sportProfileDeviceSelectionFragment);
}
