/*
 * Keeps the current user's sync times for training sessions and fitness tests in a Room table
 * through the DAO, with each call keyed by userProvider.userId. A setter inserts a new row holding
 * only its own time when the user has no row yet, and otherwise updates just that one column. Both
 * getters fall back to the Unix epoch when the DAO returns null.
 */
package fi.velvotro.polarflow.core.remotesync.room

import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomEntity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource

class SyncPreferencesRoomAccessor(
    private val dao: SyncPreferencesRoomDao,
    private val userProvider: CurrentUserProvider
) : RemoteSyncRoomDataSource {
    // Returns true when a new preferences row was inserted with the given values.
    private suspend fun createSyncPreferenceIfMissing(trainingSessionsSyncedTo: DateTime?, fitnessTestsSyncedTo: DateTime?): Boolean {
        if (dao.getSyncPreferencesForUser(userProvider.userId) != null) return false
        dao.insertSyncPreferences(SyncPreferencesRoomEntity(userProvider.userId, trainingSessionsSyncedTo, fitnessTestsSyncedTo))
        return true
    }

    override suspend fun setTrainingSessionsSyncedTo(time: DateTime) {
        // A newly inserted row already holds time, so running the update as well would only repeat
        // the write.
        if (createSyncPreferenceIfMissing(time, null)) return
        dao.setTrainingSessionsSyncedTo(userProvider.userId, time)
    }

    override suspend fun setFitnessTestsSyncedTo(time: DateTime) {
        if (createSyncPreferenceIfMissing(null, time)) return
        dao.setFitnessTestsSyncedTo(userProvider.userId, time)
    }

    override suspend fun getFitnessTestsSyncedTo(): DateTime {
        // Only this getter converts its result to UTC, while the training-session value keeps
        // whatever zone the DAO returns.
        return dao.getFitnessTestsSyncedTo(userProvider.userId)?.withZone(DateTimeZone.UTC) ?: DateTime("1970-01-01T00:00:00.000Z")
    }

    override suspend fun getTrainingSessionsSyncedTo(): DateTime {
        return dao.getTrainingSessionsSyncedTo(userProvider.userId) ?: DateTime("1970-01-01T00:00:00.000Z")
    }
}
