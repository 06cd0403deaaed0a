package fi.velvotro.polarflow.activity.login.registration;

/**
 * Implemented by the component that supplies the activity's dependencies.
 */
public interface RegistrationDeviceReadyForUseActivityInjector {
  /**
   * Injects the dependencies into {@code activity}.
   */
  void injectRegistrationDeviceReadyForUseActivity(RegistrationDeviceReadyForUseActivity activity);
}
