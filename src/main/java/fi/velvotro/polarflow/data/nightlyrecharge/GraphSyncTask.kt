/*
 * Wraps a nightly recharge graph sync over a fixed date range as a sync task. call blocks its
 * thread in runBlocking, runs the service's graph sync, then fires nightlyRechargeUpdated on the
 * main dispatcher.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.SyncTaskResult

internal class GraphSyncTask(
    private val service: NightlyRechargeService,
    private val from: LocalDate,
    private val to: LocalDate
) : SyncTask() {

    override fun getName(): String {
        return "NightlyRechargeGraphSyncTask"
    }

    override fun call(): SyncTaskResult? {
        return try {
            runBlocking {
                // Without a remote source nothing is synced or notified, and Success(false, false)
                // is returned.
                if (!isRemoteAvailable)
                    SyncTaskResult.Success(false, false)
                else
                    service.syncGraphData(from, to, true, this).also {
                        withContext(Dispatchers.Main) {
                            service.nightlyRechargeUpdated.call()
                        }
                    }
            }
        } catch (e: Exception) {
            Logger.error("NightlyRechargeService", "Logging unexpected event from nightly recharge graph sync.", e)
            SyncTaskResult.Failed
        }
    }
}
