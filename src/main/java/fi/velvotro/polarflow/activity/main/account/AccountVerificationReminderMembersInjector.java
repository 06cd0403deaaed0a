/*
 * Static setters, each of which writes one dependency into a package-visible field of
 * AccountVerificationReminderActivity, with no check and no other effect.
 */
package fi.velvotro.polarflow.activity.main.account;

import dagger.MembersInjector;

import network.NetworkConnectionStatusProvider;

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.data.user.UserRepository;

public abstract class AccountVerificationReminderMembersInjector implements MembersInjector {
  /**
   * The activity passes this value on to the web close-account redirect.
   */
  public static void injectCloseAccountUtils(AccountVerificationReminderActivity instance,
      CloseAccountUtils closeAccountUtils) {
    instance.closeAccountUtils = closeAccountUtils;
  }

  /**
   * The activity checks isConnected() on this value before asking the view model to resend the
   * email.
   */
  public static void injectFeatureToggles(AccountVerificationReminderActivity instance,
      NetworkConnectionStatusProvider featureToggles) {
    instance.featureToggles = featureToggles;
  }

  /**
   * Writes the user repository into the userRepository field.
   */
  public static void injectUserRepository(AccountVerificationReminderActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
