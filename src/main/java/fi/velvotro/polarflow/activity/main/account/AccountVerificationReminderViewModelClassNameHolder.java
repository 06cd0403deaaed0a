/*
 * Holds the fully qualified AccountVerificationReminderViewModel class name as a public, mutable
 * static string.
 */
package fi.velvotro.polarflow.activity.main.account;

public abstract class AccountVerificationReminderViewModelClassNameHolder {
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.account.AccountVerificationReminderViewModel";
}
