/*
 * Builds a sync task that, when the remote is available, makes sure each sport known to the local
 * sport DAO has a default sport profile stored locally. Any that are missing are fetched from the
 * API using the current user's ID. If the sync utility judges that the stored protos need
 * refetching, all local default profiles are deleted first, so every sport is fetched again. The
 * sync tracker's progress count is raised for the duration of each run.
 */
package fi.velvotro.polarflow.data.sportprofile.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker

class DefaultSportProfileSync(private val dao: SportProfileDao,
                              private val api: SportProfileApi,
                              private val user: CurrentUserProvider,
                              private val sportDao: SportDao,
                              private val syncTracker: SportProfileSyncTracker,
                              private val sportProfileSyncUtils: SportProfileSyncUtils) {

    /**
     * Returns a new anonymous task on each call. Its call() skips when isRemoteAvailable is false;
     * otherwise runBlocking blocks the calling thread until the suspend work finishes.
     */
    fun getSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName() = "DefaultSportProfileSyncTask"

            override fun call(): SyncTaskResult {
                if (!isRemoteAvailable) return SyncTaskResult.Skipped
                return runBlocking { createDefaultSportProfiles() }
            }
        }
    }

    private suspend fun createDefaultSportProfiles(): SyncTaskResult {
        syncTracker.addSyncProgress()
        try {
        val sports = sportDao.getSports()
        // This is a mutable copy, so it can be emptied to match the database after a refetch
        // decision without reading the DAO again.
        val localDefaultSportProfiles = dao.getDefaultSportProfiles().toMutableList()
        Logger.debug("DefaultSportProfileSync", "Found ${localDefaultSportProfiles.size} default sport profiles locally")
        val localDefaultSportProfileProtos = localDefaultSportProfiles.map { it.defaultSportProfileProto }
        // When this is true, both the database and the in-memory list are emptied. The loop below
        // then treats every sport as missing and fetches all of them.
        if (sportProfileSyncUtils.isReFetchNeeded(localDefaultSportProfileProtos)) {
            Logger.debug("DefaultSportProfileSync", "Refetch needed, clearing local default sport profiles")
            dao.deleteAllDefaultSportProfiles()
            localDefaultSportProfiles.clear()
        }
        val userId = user.userId
        // Each sport is looked up with a linear search. For example, with sports 1, 2 and 3 and a
        // local profile only for sport 1, the API is called twice, for sports 2 and 3.
        sports.forEach { sport ->
            if (localDefaultSportProfiles.find {
                        it.sportId == sport.sportId
                    } == null) {
                Logger.debug("DefaultSportProfileSync", "Local default sport profile for sport ${sport.sportId} was null, fetching")
                val defaultSportProfileResponse = api.getDefaultSportProfile(userId, sport.sportId)
                if (ApiResponseChecker.isSuccessful(defaultSportProfileResponse)) {
                    // The raw bytes of the response body are stored as they are, and a successful
                    // response is assumed to carry a body.
                    val defaultSportProfile = DefaultSportProfile(defaultSportProfileResponse.body()!!.toByteArray())
                    dao.createDefaultSportProfile(defaultSportProfile)
                    Logger.debug("DefaultSportProfileSync", "Created new default sport profile for sport ${sport.sportId}")
                } else {
                    // A failed fetch is only logged and the loop moves on to the next sport. The
                    // run still returns Success however many fetches fail.
                    Logger.warn("DefaultSportProfileSync", "Failed to create a new default sport profile for sport ${sport.sportId}: ${defaultSportProfileResponse.code()}: ${defaultSportProfileResponse.message()}")
                }
            }
        }
        // Progress is removed in the finally block, so an exception thrown above does not leave the
        // progress count raised.
        return SyncTaskResult.Success(true, false)
        } finally {
            syncTracker.removeSyncProgress()
        }
    }
}
