/*
 * Returns the user preferences as the encrypted store the provider gives for one name, after
 * asking that provider to migrate the data kept under a second name into that store.
 */
package fi.velvotro.polarflow.core.database.room.migrations.userprefs

import android.content.SharedPreferences
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider

class DefaultUserSharedPreferencesProvider(
    private val encryptedSharedPreferencesProvider: EncryptedPrefsProvider
) : UserSharedPreferencesProvider {

    /**
     * Each call repeats the lookup and the migration request, because this class caches nothing.
     */
    override fun get(): SharedPreferences = initializeUserSharedPreferences()

    private fun initializeUserSharedPreferences(): SharedPreferences {
        val encryptedPrefs = encryptedSharedPreferencesProvider.getEncryptedPreferences(
            "EncryptedUserData"
        )

        // always guarantee migration
        encryptedSharedPreferencesProvider.migrateToEncrypted(
            "UserData3",
            encryptedPrefs
        )
        return encryptedPrefs
    }
}
