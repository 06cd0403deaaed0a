/*
 * Builds blocking sync tasks that reconcile locally stored fitness tests with a device and a
 * remote service, plus a suspend call that records a deletion by start time. Each task's call runs
 * its coroutine work inside runBlocking, so the calling thread waits until syncing ends. Any
 * exception is logged under the task's name and turned into a Failed result. Otherwise Success is
 * returned, even when nothing was synced because the needed source was unavailable.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class FitnessTestService(private val dao: FitnessTestDao) {

    /**
     * The device id is only used when the task runs, to ask the DAO whether that device is
     * supported.
     */
    fun createFitnessTestListSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    runBlocking {
                        // The && short-circuits, so the DAO is asked about the device only when a
                        // device is available.
                        val deviceSupported = deviceAvailable && dao.isDeviceSupported(deviceId)
                        // With remote access, syncAllSources receives the device flag and handles
                        // the device case itself, so the branch below runs only without remote
                        // access.
                        if (isRemoteAvailable) {
                            syncAllSources(deviceSupported)
                        } else if (deviceSupported) {
                            // Without remote access only the last four weeks are synced with the device
                            val since = DateTime.now().minusWeeks(4).millis
                            val deviceReferences = getDeviceReferences()
                            val localTests = dao.getFitnessTestsSince(Utils.formatMillisToISO8601(since))
                            syncWithDevice(localTests, deviceReferences)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(name, "$name failed", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String = "FitnessTestListSyncTask"
        }
    }

    fun createFitnessTestTimeFrameSyncTask(fromDate: DateTime, toDate: DateTime): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            // ISODateTimeFormat.date() gives yyyy-MM-dd, so both bounds lose their
                            // time of day and the range is compared as whole days.
                            val from = fromDate.toString(ISODateTimeFormat.date())
                            val to = toDate.toString(ISODateTimeFormat.date())
                            val localReferences = dao.getFitnessTestReferencesInRange(from, to)
                            val remoteReferences = getRemoteReferencesInRange(from, to)
                            syncWithRemote(localReferences, remoteReferences)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(name, "$name failed", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String = "FitnessTestTimeFrameSyncTask"
        }
    }

    fun createFitnessTestRemoteSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            val syncTime = getSyncTime()
                            val remoteReferences = getRemoteReferences(syncTime)
                            val localTests = dao.getFitnessTestsSince(Utils.formatMillisToISO8601(syncTime))
                            syncWithRemote(localTests, remoteReferences)
                            // Stored only after syncWithRemote returns; if it throws, the old sync
                            // time stays and the next run starts again from there.
                            dao.setChangeLogLastSyncTime(System.currentTimeMillis())
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(name, "$name failed", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String = "FitnessTestRemoteSyncTask"
        }
    }

    /**
     * Runs on the IO dispatcher; save follows addStartTime so the added start time is persisted.
     */
    suspend fun setFitnessTestDeletedByStartTime(iso8601Date: String) = withContext(Dispatchers.IO) {
        fitnessTestDeleted.addStartTime(iso8601Date)
        fitnessTestDeleted.save()
    }
}
