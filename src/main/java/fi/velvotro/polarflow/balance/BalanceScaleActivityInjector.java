/*
 * Static setters that each store one dependency in a package-visible field of a
 * BalanceScaleActivity, doing nothing besides that single assignment.
 */
package fi.velvotro.polarflow.balance;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

/**
 * Field injection helpers for {@link BalanceScaleActivity}.
 */
public abstract class BalanceScaleActivityInjector implements dagger.MembersInjector {
  public static void injectCurrentDeviceProvider(BalanceScaleActivity activity, CurrentDeviceProvider currentDeviceProvider) {
    activity.currentDeviceProvider = currentDeviceProvider;
  }

  public static void injectDeviceController(BalanceScaleActivity activity, DeviceManager deviceController) {
    // The DeviceManager is stored in the field presenter, so activity code that uses presenter
    // works with this device manager.
    activity.presenter = deviceController;
  }

  public static void injectPhysicalInformationAdapter(BalanceScaleActivity activity, PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter) {
    activity.physicalInformationAdapter = physicalInformationAdapter;
  }

  public static void injectUserPreferencesObserver(BalanceScaleActivity activity, UserPreferencesObserver userPreferencesObserver) {
    activity.userPreferencesObserver = userPreferencesObserver;
  }
}
