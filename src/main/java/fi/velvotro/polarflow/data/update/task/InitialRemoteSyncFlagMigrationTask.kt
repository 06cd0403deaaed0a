/*
 * Carries the initial remote sync flag from the user shared preferences into SyncPreferences. Both
 * stores are obtained through a Hilt entry point.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.android.EntryPointAccessors
import preferences.SyncPreferences
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask

class InitialRemoteSyncFlagMigrationTask : UpdateTask() {

    interface HiltEntryPoint {
        val userSharedPreferencesProvider: UserSharedPreferencesProvider
        val syncPreferences: SyncPreferences
    }

    override fun runTask(): Boolean {
        return try {
            Logger.verbose(TAG, "Run InitialRemoteSyncFlagMigrationTask")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            // A missing key reads as false.
            val initialSyncWasExecuted = hiltEntryPoint.userSharedPreferencesProvider.get().getBoolean("initial_remote_sync_executed", false)

            // Only a true value is carried over. False leaves SyncPreferences unchanged, because
            // the setter used here takes no argument.
            if (initialSyncWasExecuted) {
                hiltEntryPoint.syncPreferences.setInitialRemoteSyncExecuted()
            }
            true
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to set initial remote sync executed to SyncPreferences", e)
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7139999
}
