/*
 * Holds the fully qualified RegistrationFinalisationViewModel class name as a public, mutable
 * static string.
 */
package fi.velvotro.polarflow.activity.login.registration;

public abstract class RegistrationFinalisationViewModelClassNameHolder {
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.login.registration.RegistrationFinalisationViewModel";
}
