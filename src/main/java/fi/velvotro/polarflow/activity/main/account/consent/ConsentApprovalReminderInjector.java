/*
 * Static setters that assign each dependency into ConsentApprovalReminderActivity's
 * package-private fields, one method per field. They can reach those fields only because they
 * share the activity's package. The class is abstract and implements none of MembersInjector's
 * instance methods itself.
 */
package fi.velvotro.polarflow.activity.main.account.consent;

import network.NetworkConnectionStatusProvider;

import dagger.MembersInjector;

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.consents.preferences.ConsentsSharedPreferences;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public abstract class ConsentApprovalReminderInjector implements MembersInjector {
  /**
   * Stores the given value as is, with no null check. A later call replaces the earlier value.
   */
  public static void injectConsentRepository(ConsentApprovalReminderActivity consentApprovalReminderActivity,
      ConsentRepository consentRepository) {
    consentApprovalReminderActivity.consentRepository = consentRepository;
  }

  public static void injectConsentsSharedPreferences(
      ConsentApprovalReminderActivity consentApprovalReminderActivity,
      ConsentsSharedPreferences consentsSharedPreferences) {
    consentApprovalReminderActivity.consentsSharedPreferences = consentsSharedPreferences;
  }

  public static void injectCurrentUserProvider(
      ConsentApprovalReminderActivity consentApprovalReminderActivity,
      CurrentUserProvider currentUserProvider) {
    consentApprovalReminderActivity.currentUserProvider = currentUserProvider;
  }

  public static void injectNetworkStatus(
      ConsentApprovalReminderActivity consentApprovalReminderActivity,
      NetworkConnectionStatusProvider networkStatus) {
    consentApprovalReminderActivity.networkStatus = networkStatus;
  }

  /**
   * Assigns RemoteConfig in the same way as the other setters, straight into the field.
   */
  public static void injectRemoteConfig(
      ConsentApprovalReminderActivity consentApprovalReminderActivity,
      RemoteConfig remoteConfig) {
    consentApprovalReminderActivity.remoteConfig = remoteConfig;
  }

  public static void injectCloseAccountUtils(
      ConsentApprovalReminderActivity consentApprovalReminderActivity,
      CloseAccountUtils closeAccountUtils) {
    consentApprovalReminderActivity.closeAccountUtils = closeAccountUtils;
  }
}
