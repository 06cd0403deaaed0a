/*
 * Static setter that writes the given CurrentDeviceProvider into the activity's
 * currentDeviceProvider field, with no check and no other effect.
 */
package fi.velvotro.polarflow.activity.login.registration;

import dagger.MembersInjector;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

public abstract class RegistrationDeviceReadyForUseMembersInjector implements MembersInjector {
  public static void injectCurrentDeviceProvider(
      RegistrationDeviceReadyForUseActivity instance,
      CurrentDeviceProvider currentDeviceProvider2) {
    instance.currentDeviceProvider = currentDeviceProvider2;
  }
}
