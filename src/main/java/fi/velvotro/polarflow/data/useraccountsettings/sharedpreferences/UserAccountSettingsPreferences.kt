/*
 * Keeps the user account settings as one nullable string in a private SharedPreferences file;
 * reads are synchronous, writes are queued with apply(), and clear() wipes the whole file, not
 * only this key.
 */
package fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

class UserAccountSettingsPreferences(
    context: Context
) : UserAccountSettingsPreferencesProvider {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("UserData3.UserAccountSettings", Context.MODE_PRIVATE)

    override fun getUserAccountSettings(): String? = prefs.getString(KEY_USER_ACCOUNT_SETTINGS, null)

    override fun setUserAccountSettings(value: String?) {
        // Passing null removes the key, so a later read returns null.
        prefs.edit().putString(KEY_USER_ACCOUNT_SETTINGS, value).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val KEY_USER_ACCOUNT_SETTINGS = "user_account_settings"
    }
}
