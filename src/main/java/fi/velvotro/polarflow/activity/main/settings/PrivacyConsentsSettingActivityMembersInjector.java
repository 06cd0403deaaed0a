/*
 * Gives the injecting component one static setter for each of the consents settings activity's
 * three dependencies. Each setter only assigns its argument to the matching package-private field,
 * so the field holds whatever was passed, null included, and a later call replaces it.
 */
package fi.velvotro.polarflow.activity.main.settings;

import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import network.NetworkConnectionStatusProvider;

/**
 * Static setters that write each dependency into the activity's package-private fields; the
 * component calls them during injection.
 */
public final class PrivacyConsentsSettingActivityMembersInjector {
  /**
   * Private, because the class only groups static setters and is not meant to be instantiated.
   */
  private PrivacyConsentsSettingActivityMembersInjector() {
  }

  public static void injectConsentRepository(PrivacyConsentsSettingActivity activity,
      ConsentRepository consentRepository) {
    activity.consentRepository = consentRepository;
  }

  public static void injectCurrentUserProvider(PrivacyConsentsSettingActivity activity,
      CurrentUserProvider currentUserProvider) {
    activity.currentUserProvider = currentUserProvider;
  }

  public static void injectNetworkStatus(PrivacyConsentsSettingActivity activity,
      NetworkConnectionStatusProvider networkStatus) {
    activity.networkStatus = networkStatus;
  }
}
