/*
 * Reports account verification as enabled: isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.account;

public abstract class AccountVerificationFeatureFlags {
  public static boolean isEnabled() {return true;}
}
