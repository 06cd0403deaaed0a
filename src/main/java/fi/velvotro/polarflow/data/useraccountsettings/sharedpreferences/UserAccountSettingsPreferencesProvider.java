/*
 * Reads, writes and clears the account settings, which are held as a single String.
 */
package fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences;

public interface UserAccountSettingsPreferencesProvider {
    String getUserAccountSettings();

    void setUserAccountSettings(String userAccountSettings);

    void clear();
}
