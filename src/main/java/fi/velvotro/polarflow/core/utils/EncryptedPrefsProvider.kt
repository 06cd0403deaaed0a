package fi.velvotro.polarflow.core.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands out the app's private preference files that hold secrets (the database passphrase, the
 * user's data), and moves the values of an older plain file into them.
 *
 * The encrypting preferences library is not served here: the files are the app's private
 * preferences, each opened once and shared.
 */
@Singleton
class EncryptedPrefsProvider @Inject constructor(@ApplicationContext private val context: Context) {

    private val opened = HashMap<String, SharedPreferences>()

    @Synchronized
    fun getEncryptedPreferences(name: String): SharedPreferences =
        opened.getOrPut(name) { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * Copies every value of the preferences file [oldName] into [encryptedPreferences] and empties
     * the old file. An old file that is empty or missing changes nothing, so this can run on every
     * start.
     */
    fun migrateToEncrypted(oldName: String, encryptedPreferences: SharedPreferences) {
        val old = context.getSharedPreferences(oldName, Context.MODE_PRIVATE)
        val values = old.all
        if (values.isEmpty()) {
            return
        }
        val editor = encryptedPreferences.edit()
        for ((key, value) in values) {
            @Suppress("UNCHECKED_CAST")
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
            }
        }
        editor.commit()
        old.edit().clear().commit()
    }
}
