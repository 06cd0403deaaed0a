package fi.velvotro.polarflow.core.database.room

import preferences.DatabasePreferences
import android.content.Context
import android.database.sqlite.SQLiteException
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider
import fi.velvotro.polarflow.core.utils.Logger
import java.io.File
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class FlowDatabaseEncryptor(
    private val context: Context,
    private val databasePrefs: DatabasePreferences,
    private val encryptedSharedPreferencesProvider: EncryptedPrefsProvider,
) {
    companion object {
        private const val TAG = "FlowDatabaseEncryptor"
        private const val DATABASE_FILE_NAME = "flow_database.db"
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val KEYSTORE_ANDROID = "AndroidKeyStore"
        private const val KEYSTORE_ALIAS = "flow_database.db"
        private const val SECURE_PREFERENCES_NAME = "encrypted_db_prefs"
        private const val SECURE_PREFERENCES_KEY_PASSPHRASE = "KEY_PASSPHRASE"

        private const val PASSPHRASE_KEY = "aGh41oh5bL6w56h9Qm9xG" // Old, hard-coded passphrase
    }

    fun isWrongPassphraseUsed(): Boolean {
        val encryptedPassphrase = databasePrefs.getEncryptedPassphrase()
        // Decryption runs only when a non-blank encrypted passphrase is stored; the result is true
        // only if it decrypts to the hard-coded passphrase and that passphrase still opens the
        // file.
        return if (!encryptedPassphrase.isNullOrBlank() &&
            decrypt(Base64.decode(encryptedPassphrase, Base64.DEFAULT), databasePrefs).toString(Charsets.UTF_8)
            == PASSPHRASE_KEY
        ) {
            checkIfDatabaseCanBeOpened(
                context.getDatabasePath(DATABASE_FILE_NAME).absolutePath,
                PASSPHRASE_KEY
            )
        } else {
            false
        }
    }

    /**
     * Checks whether we can open the database file, and if not, whether it is unencrypted at all,
     * or if we have lost the key (→ have to delete the database).
     *
     * Also repairs missing keys, if the database is unencrypted or we are suspecting that the wrong
     * (hard-coded) key is used.
     */
    @Suppress("NestedBlockDepth")
    fun ensureEncryption(): EncryptionStatus {
        val databaseFile = context.getDatabasePath(DATABASE_FILE_NAME)

        if (!databaseFile.exists()) {
            Logger.debug(TAG, "Database file does not exist - probably just not created yet.")
            return EncryptionStatus.FILE_DOES_NOT_EXIST
        }

        var key = getExistingPassphrase()

        if (key == null) {
            Logger.warn(TAG, "Database file exists, but encryption key does not!")
            key = null
        }

        // The native SQLCipher libraries must be loaded before any SQLiteDatabase call below.
        SQLiteDatabase.loadLibs(context)

        // A null key skips the open attempt and counts as not openable.
        val canOpenWithKey = key?.let {
            checkIfDatabaseCanBeOpened(databaseFile.absolutePath, it)
        } ?: false

        if (canOpenWithKey) {
            Logger.debug(TAG, "Key works as expected; nothing wrong here")
            return EncryptionStatus.OK
        }

        Logger.warn(TAG, "Key does not work!")

        // An empty key opens only a plaintext file, so success here means the file was never
        // encrypted.
        val canOpenUnencrypted = checkIfDatabaseCanBeOpened(databaseFile.absolutePath, "")

        if (canOpenUnencrypted) {
            // The database has no encryption yet
            Logger.debug(TAG, "The database is unencrypted! Must encrypt now...")
            encryptUnencryptedDatabase()
            return EncryptionStatus.OK_WAS_UNENCRYPTED
        }

        val canOpenWithHardcodedKey = checkIfDatabaseCanBeOpened(
            databaseFile.absolutePath,
            PASSPHRASE_KEY
        )

        if (canOpenWithHardcodedKey) {
            // Already encrypted, but using the old, hard-coded passphrase
            Logger.debug(TAG, "The database was encrypted with hard-coded key; re-keying...")
            replacePassphrase()
            return EncryptionStatus.OK_WAS_REKEYED
        }

        // If the database existed, but we can not open it with the key we have,
        // delete the database, we can't do anything else with it.
        Logger.debug(TAG, "The database is encrypted, but we don't have the key!")
        // The file is deleted before closing any live instance; the data cannot be recovered
        // without the key, so it is dropped and later re-created.
        databaseFile.delete()
        FlowDatabase.getInstanceIfInitialized()?.close()
        Logger.debug(TAG, "Database re-created due to wrong key")

        // A key that exists but fails reports WRONG_KEY; no key at all reports LOST_KEY.
        return if (key != null) {
            EncryptionStatus.WRONG_KEY
        } else {
            EncryptionStatus.LOST_KEY
        }
    }

    /** Returns `false` if any exceptions are thrown while opening the database. */
    fun checkIfDatabaseCanBeOpened(path: String, key: String): Boolean {
        if (!File(path).exists()) {
            return false
        }

        var database: SQLiteDatabase? = null

        try {
            database = SQLiteDatabase.openDatabase(
                path,
                key,
                null,
                SQLiteDatabase.OPEN_READONLY
            )

            // Closing here and again in finally is harmless; the finally covers the exception
            // path.
            if (database.isOpen) {
                database.close()
                return true
            }
        } catch (e: Exception) {
            // E.g. net.sqlcipher.database.SQLiteException:
            // "file is encrypted or is not a database"
            // Not logging errors at this point, as it is very likely and expected.
        } finally {
            database?.close()
        }

        return false
    }

    fun getExistingPassphrase(): String? {
        val encryptedSharedPreferences =
            encryptedSharedPreferencesProvider.getEncryptedPreferences(SECURE_PREFERENCES_NAME)
        return encryptedSharedPreferences.getString(
            SECURE_PREFERENCES_KEY_PASSPHRASE,
            null
        )
    }

    /**
     * Get a new, randomly generated, secure passphrase. If EncryptedSharedPreferences already
     * contains a passphrase, we simply retrieve and return that.
     */
    fun getOrCreateSecurePassphrase(): String {
        // An existing passphrase is returned unchanged, even the hard-coded one, so the database
        // key is never replaced silently here.
        var passphrase = getExistingPassphrase()

        if (passphrase != null) {
            Logger.warn(TAG, "Found existing passphrase")
            if (passphrase == PASSPHRASE_KEY) {
                Logger.warn(TAG, "^-- THIS IS THE OLD, HARD-CODED PASSPHRASE")
            }
        }

        if (passphrase == null) {
            val bytes = ByteArray(16)
            val random: Random = SecureRandom()

            // Characters from 'A' (65) up to 'y' (121)
            for (i in 0 until 16) {
                // nextInt(57) yields 0..56, so each byte is 65..121, which is always one UTF-8
                // byte; the 16 bytes give a 16-character passphrase.
                bytes[i] = (random.nextInt(57) + 65).toChar().code.toByte()
            }

            passphrase = String(bytes, Charsets.UTF_8)

            // commit() writes synchronously, so the passphrase is persisted before it is used to
            // encrypt or rekey the file.
            encryptedSharedPreferencesProvider.getEncryptedPreferences(SECURE_PREFERENCES_NAME).edit()
                .putString(SECURE_PREFERENCES_KEY_PASSPHRASE, passphrase)
                .commit()

            Logger.warn(TAG, "Created a new, secure passphrase")
        }

        return passphrase
    }

    private fun getEncryptionKey(): ByteArray {
        val key = getOrCreateSecurePassphrase()
        return key.toByteArray()
    }

    fun encryptWithHardcodedKey() {
        // Does nothing
    }

    /** Re-keys the database file from [oldKey] to [newKey], if the file exists. */
    fun replacePassphrase(
        oldKey: String = PASSPHRASE_KEY,
        newKey: String = getOrCreateSecurePassphrase()
    ) {
        val databaseFile = context.getDatabasePath(DATABASE_FILE_NAME)

        // A missing file is left as is and the stored encrypted passphrase is kept.
        if (databaseFile.exists()) {
            SQLiteDatabase.loadLibs(context)

            var database: SQLiteDatabase? = null

            @Suppress("TooGenericExceptionCaught")
            try {
                database = SQLiteDatabase.openDatabase(
                    databaseFile.absolutePath,
                    oldKey,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
                )

                if (database.isOpen) {
                    // The key is re-applied before rekey on the handle already opened with oldKey;
                    // single quotes are doubled so a quote inside a key cannot end the SQL string
                    // literal.
                    database.rawExecSQL("PRAGMA key = '${oldKey.replace("'", "''")}'")
                    database.rawExecSQL("PRAGMA rekey = '${newKey.replace("'", "''")}'")

                    database.close()

                    // Clear the stored encrypted passphrase
                    databasePrefs.setEncryptedPassphrase(null)
                }
            } catch (e: SQLiteException) {
                // Only android.database.sqlite.SQLiteException is caught here, not the SQLCipher
                // one, so other open or rekey failures propagate.
                Logger.warn(TAG, "Failed to rekey the database", e)
            } finally {
                database?.close()
            }
        }
    }

    private fun encryptUnencryptedDatabase(passphrase: String = getOrCreateSecurePassphrase()) {
        val originalFile: File = context.getDatabasePath(DATABASE_FILE_NAME)
        val tempFile = originalFile.resolveSibling("db_temp.db")

        // The copy is the only plaintext source from here on; the original is deleted so
        // openOrCreateDatabase below creates a fresh encrypted file at the same path.
        originalFile.copyTo(tempFile, overwrite = true)
        originalFile.delete()

        var unencryptedDatabase: SQLiteDatabase? = null

        try {
            // Creates, opens and closes an encrypted database file
            SQLiteDatabase.openOrCreateDatabase(originalFile, passphrase, null).close()
            unencryptedDatabase = SQLiteDatabase.openDatabase(
                tempFile.absolutePath,
                "",
                null,
                SQLiteDatabase.OPEN_READWRITE
            )

            if (unencryptedDatabase.isOpen) {
                unencryptedDatabase.rawExecSQL(
                    "ATTACH DATABASE '${originalFile.absolutePath.replace("'", "''")}' AS encrypted KEY '${passphrase.replace("'", "''")}'"
                )
                // sqlcipher_export copies schema and data from the main (plaintext) database into
                // the attached encrypted one.
                unencryptedDatabase.rawExecSQL("SELECT sqlcipher_export('encrypted')")
                unencryptedDatabase.rawExecSQL("DETACH DATABASE encrypted")
                unencryptedDatabase.close()
                tempFile.delete()

                Logger.debug(TAG, "Database encrypted successfully!")
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error encrypting an unencrypted database", e)
            unencryptedDatabase?.close()

            // Exception while encrypting the database, can not leave the encrypted one on the device
            tempFile.copyTo(originalFile, overwrite = true)
            tempFile.delete()
        }
    }

    fun getSupportFactory(): SupportFactory {
        // The passphrase bytes go to SQLCipher as the key; it uses the same string that
        // ensureEncryption probes with.
        return SupportFactory(getEncryptionKey(), null, false)
    }

    private fun generateSecretKey(): SecretKey {
        val keyGenParameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            KEYSTORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()
        val keyGenerator: KeyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_ANDROID)
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    /**
     * Delays double from 100 ms: 100, 200, 400, 800, then the call with 1600 throws, so at most
     * five attempts and about 1.5 s of sleep.
     */
    private fun getKeyStoreWithRetry(retryDelay: Long = 100): KeyStore =
        try {
            getKeyStore()
        } catch (e: KeyStoreException) {
            if (retryDelay > 800)
                throw RuntimeException("Could not get keystore in FlowDatabaseEncryptor!", e)
            Logger.warn(TAG, "KeyStoreException thrown when getting keystore, sleeping for $retryDelay ms before retry.")
            Thread.sleep(retryDelay)
            getKeyStoreWithRetry(2 * retryDelay)
        }

    private fun getKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance(KEYSTORE_ANDROID)
        keyStore.load(null)
        return keyStore
    }

    fun getSecretKey(): SecretKey {
        val keyStore = getKeyStoreWithRetry()
        val secretKeyEntry: KeyStore.SecretKeyEntry? =
            keyStore.getEntry(KEYSTORE_ALIAS, null) as? KeyStore.SecretKeyEntry

        // The Keystore key is generated under the alias only when no entry exists; a later key
        // cannot decrypt data sealed with an earlier one.
        return secretKeyEntry?.secretKey ?: generateSecretKey()
    }

    private fun decrypt(encryptedData: ByteArray, preferences: DatabasePreferences): ByteArray {
        val cipher: Cipher = Cipher.getInstance(AES_MODE)
        val iv = preferences.getEncryptionIv()
        // 128 is the GCM tag length in bits; the IV must be the one stored with the encrypted
        // passphrase.
        val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)
        return cipher.doFinal(encryptedData)
    }

    fun isDatabaseEncrypted(): Boolean {
        val wrongPassphraseUsed = isWrongPassphraseUsed()

        // A stored passphrase that decrypts to the hard-coded value and opens the file already
        // proves encryption, so the else branch below is reached only through the final return
        // false.
        if (wrongPassphraseUsed) {
            // An encrypted passphrase is stored in the database preferences
            val hasPassphrase = !(databasePrefs.getEncryptedPassphrase().isNullOrBlank())

            if (hasPassphrase) {
                return true
            } else {
                // We don't have the existing passphrase; if the old (hard-coded) passphrase *does*
                // actually work with the database, we can consider the database encrypted...
                val databasePath = context.getDatabasePath(DATABASE_FILE_NAME)
                    .absolutePath
                val canOpenDatabaseWithOldPassphrase = checkIfDatabaseCanBeOpened(
                    databasePath,
                    PASSPHRASE_KEY
                )
                if (canOpenDatabaseWithOldPassphrase) {
                    return true
                }
            }
        } else {
            // If we do not seem to use the hard-coded passphrase, we can check if we can open the
            // database with the stored key - if not, let's see if we can open the db with NO key,
            // in which case the database is actually unencrypted.
            SQLiteDatabase.loadLibs(context)

            val canOpenDatabaseUnencrypted = checkIfDatabaseCanBeOpened(
                context.getDatabasePath(DATABASE_FILE_NAME).absolutePath,
                ""
            )

            val canOpenDatabase: Boolean = getExistingPassphrase()?.let {
                checkIfDatabaseCanBeOpened(
                    context.getDatabasePath(DATABASE_FILE_NAME).absolutePath,
                    it
                )
            } ?: false

            // Both checks are needed: an openable plaintext file counts as unencrypted even if a
            // stored key also opens it.
            if (canOpenDatabase && !canOpenDatabaseUnencrypted) {
                return true
            }
        }
        return false
    }

    fun clearPassphrase() {
        // Clears every entry in this preferences file, not only the passphrase.
        encryptedSharedPreferencesProvider.getEncryptedPreferences(SECURE_PREFERENCES_NAME)
            .edit()
            .clear()
            .commit()
    }
}
