package components;

import fi.velvotro.polarflow.activity.main.account.consent.ConsentApprovalReminderActivity;

/**
 * Implemented by the component that supplies the consent approval reminder's dependencies.
 */
public interface ConsentApprovalReminderComponent {
  void inject(ConsentApprovalReminderActivity activity);
}
