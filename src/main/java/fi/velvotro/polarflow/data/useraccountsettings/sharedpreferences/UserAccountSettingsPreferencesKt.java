/*
 * Holds private constants naming a shared-preferences file and the key under which the account
 * settings string is kept.
 */
package fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences;

public final class UserAccountSettingsPreferencesKt {
    private static final String USER_ACCOUNT_SETTINGS_SHARED_PREFS_FILENAME = "UserData3.UserAccountSettings";
    private static final String KEY_USER_ACCOUNT_SETTINGS = "user_account_settings";
}
