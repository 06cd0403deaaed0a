/*
 * Mirrors the server's list of payable features for the current user into the local DAO. Callers
 * get a SyncTask from the remote-sync entry points. Its call() blocks on a coroutine that fetches
 * the remote list, takes one snapshot of the stored list and compares the two by id to find
 * changed, new and removed entries. It then upserts or deletes those entries. Any exception inside
 * the task becomes a Failed result, and an unavailable remote yields Skipped.
 */
package fi.velvotro.polarflow.data.payablefeatures

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.payablefeatures.PayableFeature
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.joda.time.LocalDate

/**
 * Synchronization for PayableFeature case (remote to app)
 */
class PayableFeaturesSync(
    private val api: PayableFeaturesApi,
    private val user: CurrentUserProvider,
    private val dao: PayableFeaturesDao
) {
    /**
     * Passes today's date as both bounds, but the dates never reach the task, so any range gives
     * the same sync.
     */
    val defaultRemoteSyncTask: SyncTask
        get() {
            val start = LocalDate()
            val end = LocalDate()
            return getDefaultRemoteSyncTask(start, end)
        }

    /**
     * fromDate and toDate are ignored, and every call builds a fresh, independent task.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createPayableFeaturesSyncTask()
    }

    /**
     * Full device sync is not offered, so callers requesting it get UnsupportedOperationException.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for Payable features")
    }

    private fun createPayableFeaturesSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "PayableFeaturesSync"

            /**
             * Main sync function
             */
            override fun call(): SyncTaskResult {
                return try {
                    // runBlocking lets the synchronous call() use the suspending API and DAO
                    // calls, blocking the calling thread until both finish.
                    runBlocking {
                        if (!isRemoteAvailable) return@runBlocking SyncTaskResult.Skipped

                        val remoteData: List<PayableFeature> = getPayableFeatures()
                        // first() takes only the current emission of the stored flow, so the
                        // comparison works on a single snapshot.
                        val allKnownData: List<PayableFeature> = dao.payableFeatures.first()
                        val updatedData: List<PayableFeature> = remoteData
                            .filter { new -> allKnownData.any { old -> old.id == new.id && old != new } }
                        val newData: List<PayableFeature> = remoteData
                            .filter { new -> allKnownData.none { old -> old.id == new.id } }
                        val removedData: List<PayableFeature> = allKnownData
                            .filter { old -> remoteData.none { new -> new.id == old.id } }

                        // Each write is skipped when its list is empty, so an unchanged server
                        // list leaves storage untouched.
                        if (updatedData.isNotEmpty() || newData.isNotEmpty()) {
                            dao.upsertPayableFeatures((updatedData + newData))
                        }
                        if (removedData.isNotEmpty()) {
                            dao.deletePayableFeatures(removedData)
                        }
                        return@runBlocking SyncTaskResult.Success(
                            true,
                            false,
                            setOf(PolarFeatureType.PAYABLE_FEATURES)
                        )
                    }
                } catch (e: Exception) {
                    Logger.warn("PayableFeaturesSync", "Error while executing sync", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * Get payable features from server
     */
    private suspend fun getPayableFeatures(): List<PayableFeature> {
        val response = api.getPayableFeaturesList(user.userId)
        if (response.isSuccessful) {
            // Only 200 yields parsed data. Any other success code is logged and falls through to
            // an empty list.
            if (response.code() == 200) {
                val availableFeatures: PayableFeaturesList? = response.body()
                // A missing body or list maps to an empty list, which makes the caller delete
                // every stored feature.
                return availableFeatures?.payableFeatureList?.map { it.toPayableFeature() } ?: listOf()
            } else {
                Logger.error(
                    "PayableFeaturesSync",
                    "Failed to get Payable features from remote, HTTP: ${response.code()}: ${response.message()}"
                )
            }
        } else {
            // Unsuccessful responses throw, and call() turns that into Failed rather than clearing
            // the stored features.
            throw RemoteErrorInRequestException("Error when requesting payable features, response code: ${response.code()}")
        }
        return listOf()
    }
}
