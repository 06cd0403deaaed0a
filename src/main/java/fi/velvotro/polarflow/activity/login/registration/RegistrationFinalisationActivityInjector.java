package fi.velvotro.polarflow.activity.login.registration;

/**
 * Implemented by the component that supplies the activity's dependencies.
 */
public interface RegistrationFinalisationActivityInjector {
  /**
   * Injects the dependencies into {@code activity}.
   */
  void injectRegistrationFinalisationActivity(RegistrationFinalisationActivity activity);
}
