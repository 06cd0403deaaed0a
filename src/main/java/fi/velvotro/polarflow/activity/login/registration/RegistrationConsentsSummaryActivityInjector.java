package fi.velvotro.polarflow.activity.login.registration;

/**
 * Implemented by the component that supplies the activity's dependencies.
 */
public interface RegistrationConsentsSummaryActivityInjector {
  /**
   * Injects the dependencies into {@code activity}.
   */
  void injectRegistrationConsentsSummaryActivity(RegistrationConsentsSummaryActivity activity);
}
