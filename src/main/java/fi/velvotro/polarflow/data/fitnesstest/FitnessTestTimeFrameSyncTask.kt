/*
 * Syncs fitness tests between local storage and the remote for a given date range, blocking until
 * done. Without remote access it does nothing and still reports success. Exceptions are logged and
 * returned as Failed.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Fitness test time frame sync task
 *
 * @param fromDate - From date
 * @param toDate - To date
 * @param sync - Fitness test sync
 */
class FitnessTestTimeFrameSyncTask(
    private val fromDate: DateTime,
    private val toDate: DateTime,
    private val sync: FitnessTestSync
) : SyncTask() {
    override fun getName() = "FitnessTestTimeFrameSyncTask"

    override fun call(): SyncTaskResult {
        try {
            if (isRemoteAvailable) {
                runBlocking {
                    // ISODateTimeFormat.date() keeps only year-month-day, so any time of day in
                    // fromDate or toDate is dropped before both range queries.
                    val from = fromDate.toString(ISODateTimeFormat.date())
                    val to = toDate.toString(ISODateTimeFormat.date())

                    val local = sync.dao.getFitnessTestReferencesInRange(from, to)
                    val remote = sync.getRemoteReferencesInRange(from, to)
                    // Unlike syncRemoteFitnessTests, this ranged sync stores no change-log sync
                    // time afterwards.
                    sync.syncWithRemote(local, remote)
                }
            }
        } catch (ex: Exception) {
            AppLogger.error(name, "$name failed", ex)
            return SyncTaskResult.Failed
        }

        return SyncTaskResult.Success(false, false)
    }
}
