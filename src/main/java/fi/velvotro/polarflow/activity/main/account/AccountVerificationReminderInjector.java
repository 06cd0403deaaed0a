package fi.velvotro.polarflow.activity.main.account;

/**
 * Implemented by the component that injects the reminder activity.
 */
public interface AccountVerificationReminderInjector {
  /**
   * Injects the dependencies into {@code activity}.
   */
  void injectAccountVerificationReminderActivity(AccountVerificationReminderActivity activity);
}
