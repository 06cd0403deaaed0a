package fi.velvotro.polarflow.activity.login.registration;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.consents.ConsentRepository;

public abstract class RegistrationConsentsSummaryMembersInjector implements MembersInjector {
  /**
   * Sets the consent repository field on the activity. The instance must be non-null or this
   * throws.
   */
  public static void injectConsentRepository(
      RegistrationConsentsSummaryActivity instance,
      ConsentRepository consentRepository2) {
    instance.consentRepository = consentRepository2;
  }
}
