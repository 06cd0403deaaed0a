/*
 * Moves the logged-in user's id and credentials from user shared preferences into Room during the
 * 33 to 34 upgrade. migrate makes sure a current_user row with key 0 exists, then stops if that
 * row's is_current_user_migrated flag is set. Otherwise migrateCurrentUser copies the username and
 * password into that row, creates a user row if needed and points current_user_ecosystem_id at it.
 * It then removes the credentials from preferences and sets the flag. Every write targets the row
 * whose current_user_key is 0.
 */
package fi.velvotro.polarflow.core.database.room.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.DefaultUserSharedPreferencesProvider
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.EncryptedPrefsProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.UuidGenerator

class UserDataMigration(
    encryptedSharedPreferencesProvider: EncryptedPrefsProvider,
    private val userSharedPreferencesProvider: UserSharedPreferencesProvider =
        DefaultUserSharedPreferencesProvider(
            encryptedSharedPreferencesProvider
        )
) : Migration(33, 34) {

    /**
     * Any nonzero flag counts as migrated. The moveToFirst result is not checked, so this relies
     * on the row that createCurrentUserIfNeeded guarantees when the table starts empty.
     */
    private fun isCurrentUserMigrated(database: SupportSQLiteDatabase): Boolean {
        val cursor = database.query("SELECT is_current_user_migrated FROM current_user WHERE current_user_key = 0 LIMIT 1")
        var currentUserMigrated = false
        if (cursor != null) {
            cursor.moveToFirst()
            currentUserMigrated = 0 != cursor.getInt(0)
            cursor.close()
        }

        return currentUserMigrated
    }

    private fun getEntriesCount(database: SupportSQLiteDatabase): Int {
        var count = 0
        val cursor = database.query("SELECT COUNT(current_user_key) FROM current_user")
        if (cursor != null) {
            cursor.moveToFirst()
            count = cursor.getInt(0)
            cursor.close()
        }

        return count
    }

    /**
     * Inserts the placeholder row only when the table is empty, with ecosystem id -1 and empty
     * credentials. Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE.
     */
    private fun createCurrentUserIfNeeded(database: SupportSQLiteDatabase) {
        if (getEntriesCount(database) == 0) {
            Logger.debug(TAG, "getEntriesCount() returned 0, creating current user")
            val contentValues = ContentValues()
            contentValues.put("current_user_ecosystem_id", -1L)
            contentValues.put("current_user_key", 0L)
            contentValues.put("username", "")
            contentValues.put("password", "")
            contentValues.put("is_current_user_migrated", false)
            database.insert("current_user", 5, contentValues)
        }
    }

    private fun setUsernameAndPassword(
        database: SupportSQLiteDatabase,
        username: String,
        password: String
    ) {
        val contentValues = ContentValues()
        contentValues.put("username", username)
        contentValues.put("password", password)
        database.update("current_user", 5, contentValues, "current_user_key = ?", arrayOf(0))
    }

    private fun setCurrentUser(
        database: SupportSQLiteDatabase,
        userId: Long
    ) {
        // Ids of zero or less, such as the -1 default, are ignored, so no user row is created and
        // current_user_ecosystem_id keeps its value.
        if (userId <= 0L) {
            return
        }

        // A SQLiteException is logged and not rethrown, so the username and password already
        // written stay in place.
        try {
            initializeUser(database, userId)
            val contentValues = ContentValues()
            contentValues.put("current_user_ecosystem_id", userId)
            database.update("current_user", 5, contentValues, "current_user_key = ?", arrayOf(0))
        } catch (exception: SQLiteException) {
            Logger.error(TAG, "Error while initialing user in Room database! User id: $userId", exception)
        }
    }

    private fun migrateCurrentUser(database: SupportSQLiteDatabase) {
        try {
            val sp = userSharedPreferencesProvider.get()
            Logger.debug(TAG, "Initialized user shared preferences")

            val userId = sp.getLong("user_id", -1L)
            Logger.debug(TAG, " - userId: $userId")
            if (userId > 0L) {
                val username = sp.getString("username", "")
                val password = sp.getString("password", "")
                // Both values must be non-empty. For example, username "x" with an empty password
                // only logs. The credentials are still removed below and the flag is still set.
                if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    setUsernameAndPassword(database, username, password)
                    setCurrentUser(database, userId)
                    Logger.debug(TAG, "Migrated current user with userId: $userId")
                } else {
                    // A null or empty password is logged as is, and any other value is replaced by
                    // "***".
                    val maskedPassword = if (password.isNullOrEmpty()) password else "***"
                    Logger.debug(TAG, "Invalid username: $username or password: $maskedPassword")
                }
            } else {
                Logger.debug(TAG, "No logged in user found. userId: $userId")
            }

            // The credentials are removed whether or not they were copied. apply() commits the
            // removal asynchronously.
            sp.edit()
                .remove("username")
                .remove("password")
                .apply()

            setCurrentUserMigrated(database)
        } catch (e: Exception) {
            Logger.error(TAG, "Error when migrating current user", e)
        }
    }

    private fun initializeUser(
        database: SupportSQLiteDatabase,
        userId: Long
    ) {
        if (userExists(database, userId)) {
            return
        }

        // The new user row gets only id and a random unique_client_id, and every other column
        // takes the table's defaults.
        val uniqueClientId = UuidGenerator.randomUuid()
        val contentValues = ContentValues()
        contentValues.put("id", userId)
        contentValues.put("unique_client_id", uniqueClientId)
        database.insert("user", 5, contentValues)
    }

    private fun userExists(
        database: SupportSQLiteDatabase,
        userId: Long
    ): Boolean {
        var userExists = false
        // userId is a Long, so interpolating it yields only digits. Any returned row counts as
        // existing.
        val cursor = database.query("SELECT * FROM user WHERE id = $userId")
        if (cursor != null) {
            cursor.moveToFirst()
            userExists = cursor.count > 0
            cursor.close()
        }

        return userExists
    }

    private fun setCurrentUserMigrated(database: SupportSQLiteDatabase) {
        val contentValues = ContentValues()
        contentValues.put("is_current_user_migrated", true)
        database.update("current_user", 5, contentValues, "current_user_key = ?", arrayOf(0))
    }

    /**
     * The row is created first because isCurrentUserMigrated reads it without checking that it
     * exists.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        createCurrentUserIfNeeded(database)
        if (isCurrentUserMigrated(database)) {
            return
        }

        migrateCurrentUser(database)
    }

    companion object {
        private const val TAG = "UserDataMigration"
    }
}
