/*
 * Reports the registration feature as enabled: isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.login.registration;

public abstract class RegistrationFeatureFlags {
  public static boolean isEnabled() {return true;}
}
