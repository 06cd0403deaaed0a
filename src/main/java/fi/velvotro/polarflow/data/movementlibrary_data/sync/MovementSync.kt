/*
 * Downloads the current user's movement library from the remote API and replaces the local copy
 * with it, as a SyncTask run by the sync framework. Only the remote task does work, since the
 * full-sync variant throws. The task blocks its calling thread on the suspend API and DAO calls
 * and reports Success, Skipped or Failed rather than throwing.
 */
package fi.velvotro.polarflow.data.movementlibrary_data.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.movementlibrary_data.MovementApi
import fi.velvotro.polarflow.data.movementlibrary_data.MovementDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class MovementSync(
    private val api: MovementApi,
    private val dao: MovementDao,
    private val currentUserProvider: CurrentUserProvider
) {
    /**
     * [getDefaultFullSyncTask]
     * Full sync is not supported for this sync service
     */
    @Deprecated("")
    fun getDefaultFullSyncTask(
        deviceUuid: DeviceUuid
    ): SyncTask = throw UnsupportedOperationException("Unsupported SyncTask for movement")

    /**
     * [getDefaultRemoteSyncTask]
     * Default sync for Movement syncing data
     */
    fun getDefaultRemoteSyncTask(
        fromDate: LocalDate,
        toDate: LocalDate
    ): SyncTask {
        return createMovementSyncTask()
    }

    private fun createMovementSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // When the task's isRemoteAvailable is false, the result is Skipped and no
                        // network or database call is made.
                        return@runBlocking when (isRemoteAvailable) {
                            true -> {
                                val userId = currentUserProvider.getUserId()
                                val response = api.getMovements(userId)
                                // Retrofit gives a null body for an unsuccessful response, and
                                // that counts as failure before any local data is touched.
                                val library = response.body() ?: return@runBlocking SyncTaskResult.Failed

                                val movements = library.movementsList
                                // An empty list also fails before deletion, so an empty server
                                // reply never wipes the stored library.
                                if (movements.isEmpty()) {
                                    return@runBlocking SyncTaskResult.Failed
                                }

                                // Old rows are cleared first so movements removed on the server
                                // disappear locally. Each downloaded movement is then serialized
                                // back to bytes and saved by its own call.
                                dao.deleteAllMovements()
                                movements.forEach {
                                    dao.saveMovement(it.toByteArray())
                                }
                                // The result names MOVEMENT_LIBRARY as the feature that was
                                // synced.
                                SyncTaskResult.Success(true, false, setOf(PolarFeatureType.MOVEMENT_LIBRARY))
                            }
                            false -> return@runBlocking SyncTaskResult.Skipped
                        }
                    }
                } catch (exception: Exception) {
                    // Any exception, such as a network error, a parse failure or
                    // DatabaseCorruptedDataException from saving, is logged and turned into
                    // Failed.
                    Logger.warn("MovementSync", "Logging unexpected event from movement sync.", exception)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "MovementSyncTask"
            }
        }
    }
}
