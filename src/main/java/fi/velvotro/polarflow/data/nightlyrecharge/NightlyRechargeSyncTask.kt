/*
 * Runs a nightly recharge sync for one device over a fixed date range as a sync task. call blocks
 * its thread in runBlocking, hands both availability flags to syncNightlyRecharge, then fires
 * nightlyRechargeUpdated on the main dispatcher.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.SyncTaskResult

internal class NightlyRechargeSyncTask(
    private val service: NightlyRechargeService,
    private val deviceId: String,
    private val from: LocalDate,
    private val to: LocalDate
) : SyncTask() {

    override fun getName(): String {
        return "NightlyRechargeSyncTask"
    }

    override fun call(): SyncTaskResult? {
        return try {
            runBlocking {
                // Skipped only when neither remote nor device is available; if either one is, the
                // sync runs and gets both flags.
                if (!isRemoteAvailable && !deviceAvailable)
                    SyncTaskResult.Success(false, false)
                else
                    service.syncNightlyRecharge(
                        deviceId,
                        from,
                        to,
                        deviceAvailable,
                        isRemoteAvailable,
                        this
                    ).also {
                        // The update notification runs on the main dispatcher and only after the
                        // sync returns without throwing.
                        withContext(Dispatchers.Main) {
                            service.nightlyRechargeUpdated.call()
                        }
                    }
            }
        } catch (e: Exception) {
            Logger.error("NightlyRechargeService", "Logging unexpected event from nightly recharge status sync.", e)
            SyncTaskResult.Failed
        }
    }
}
