/*
 * A one-time upgrade task that copies the training sessions "synced to" timestamp from
 * SyncPreferences into the Room-backed RemoteSyncRoomDataSource. It runs only when the previous
 * app version is below the threshold that runIfPreviousAppVersionIsLowerThan returns. Both stores
 * are looked up through a Hilt entry point on the application context. The value is copied only if
 * it is later than the epoch and later than what the Room store already holds. The task returns
 * true on success and false on any exception.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import preferences.SyncPreferences

class MoveTrainingSessionsSyncedToValueToPersistedSyncPreferences : UpdateTask() {
    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7130199

    override fun runTask(): Boolean {
        Logger.info(TAG, "Run MoveTrainingSessionsSyncedToValueToPersistedSyncPreferences")

        return try {
            val entryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            val syncedTo = entryPoint.syncPreferences.trainingSessionsSyncedTo()

            // Only move a value that was actually set, i.e. later than the epoch
            if (syncedTo.isAfter(DateTime.parse("1970-01-01T00:00:00.000Z"))) {
                // runBlocking lets the synchronous runTask call the suspending getter and setter.
                // It blocks the calling thread until both finish.
                runBlocking {
                    val preferencesTimestamp = entryPoint.persistedSyncPreferences.getTrainingSessionsSyncedTo()
                    // This check keeps the Room store from moving backwards. For example, with an
                    // old value of 10:00 and a stored value of 12:00, nothing is written.
                    if (syncedTo.isAfter(preferencesTimestamp)) {
                        entryPoint.persistedSyncPreferences.setTrainingSessionsSyncedTo(syncedTo)
                        Logger.info(TAG, "PersistedSyncPreferences trainingSessionsSyncedTo set to: $syncedTo")
                    }
                }
            }

            Logger.info(TAG, "MoveTrainingSessionsSyncedToValueToPersistedSyncPreferences completed")
            true
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to move trainingSessionsSyncedTo to PersistedSyncPreferences", e)
            false
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val syncPreferences: SyncPreferences
        val persistedSyncPreferences: RemoteSyncRoomDataSource
    }
}
