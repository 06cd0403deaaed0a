/*
 * Copies two consent flags from the private UserData3.Registration preferences file into the
 * preferences from UserSharedPreferencesProvider. Both keys are written whatever the old file
 * holds.
 */
package fi.velvotro.polarflow.data.update.task

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask

class MoveConsentsFromRegistrationToEncryptedPreferences : UpdateTask() {

    interface HiltEntryPoint {
        val userSharedPreferencesProvider: UserSharedPreferencesProvider
    }

    override fun runTask(): Boolean {
        return try {
            Logger.verbose(TAG, "Starting to move consents preferences")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            val oldPreferences = BaseApplication.context.getSharedPreferences(
                "UserData3.Registration",
                Context.MODE_PRIVATE,
            )
            val encryptedPreferences = hiltEntryPoint.userSharedPreferencesProvider.get()

            // A key missing from the old file is written as false, which replaces any value
            // already under that key in the target. apply changes the in-memory preferences at
            // once and writes to disk in the background without reporting the result here.
            encryptedPreferences.edit().putBoolean("consents_synced", oldPreferences.getBoolean("consents_synced", false)).apply()

            // The second flag gets its own edit and apply. The old registration file keeps both
            // keys.
            encryptedPreferences.edit().putBoolean(
                "consents_all_mandatory_accepted",
                oldPreferences.getBoolean("consents_all_mandatory_accepted", false),
            ).apply()

            true
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to move consents from registration preferences to encrypted preferences", e)
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7149999
}
