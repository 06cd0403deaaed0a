/*
 * Process-wide in-memory consent flags: whether the consent approval reminder is visible and
 * whether the consent settings activity is running. Both start false, and
 * setConsentApprovalReminderVisible writes the field that isConsentApprovalVisible reads.
 */
package fi.velvotro.polarflow.db.runtime;

public enum ConsentData {
    INSTANCE;

    private boolean mConsentApprovalVisible = false;
    private boolean mConsentSettingsActivityRunning = false;


    public boolean isConsentApprovalVisible() {
        return mConsentApprovalVisible;
    }


    public boolean isConsentSettingsActivityRunning() {
        return mConsentSettingsActivityRunning;
    }


    public void setConsentApprovalReminderVisible(final boolean pResult) {
        mConsentApprovalVisible = pResult;
    }


    public void setConsentSettingsActivityRunning(final boolean pResult) {
        mConsentSettingsActivityRunning = pResult;
    }
}
