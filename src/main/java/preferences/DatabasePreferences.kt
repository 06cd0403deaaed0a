package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * State of the database encryption, kept in the "database_preferences" shared preferences file:
 * whether the database is to be encrypted, and the passphrase encrypted with the keystore key
 * together with its IV (both Base64).
 */
class DatabasePreferences @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * True until a build that keeps the database unencrypted says otherwise.
     */
    fun needsEncryption(): Boolean = preferences.getBoolean(KEY_NEEDS_ENCRYPTION, true)

    fun setNeedsEncryption(needsEncryption: Boolean) =
        preferences.edit().putBoolean(KEY_NEEDS_ENCRYPTION, needsEncryption).apply()

    fun getEncryptedPassphrase(): String? = preferences.getString(KEY_ENCRYPTED_PASSPHRASE, null)

    /**
     * Null removes the stored passphrase.
     */
    fun setEncryptedPassphrase(encryptedPassphrase: String?) =
        preferences.edit().putString(KEY_ENCRYPTED_PASSPHRASE, encryptedPassphrase).apply()

    fun getEncryptionIv(): String? = preferences.getString(KEY_ENCRYPTION_IV, null)

    fun clear() = preferences.edit().clear().apply()

    companion object {
        private const val PREFERENCES_NAME = "database_preferences"
        private const val KEY_NEEDS_ENCRYPTION = "needs_encryption"
        private const val KEY_ENCRYPTED_PASSPHRASE = "encrypted_passphrase"
        private const val KEY_ENCRYPTION_IV = "encryption_iv"
    }
}
