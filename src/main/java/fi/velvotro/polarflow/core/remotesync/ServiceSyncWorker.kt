/*
 * Runs a background sync under WorkManager, using the IO dispatcher. Each run first reads the sync
 * preferences and then takes one of two paths. If the initial sync is already marked done, it
 * clears consents and syncs the default features for today. Otherwise it syncs the initial
 * features over the last 30 days while collecting the manager's status flow. It marks the initial
 * sync done only when the last status it saw is a successful finish. Both dependencies are fetched
 * through a Hilt entry point when first needed, and at most once per worker instance.
 */
package fi.velvotro.polarflow.core.remotesync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoints as ComponentResolver
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import preferences.SyncPreferences
import sync.SyncRequestFactory

class ServiceSyncWorker(
    private val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    /**
     * ComponentResolver.get uses this interface to pull both dependencies out of the application's
     * component.
     */
    interface ServiceSyncEntryPoint {
        val remoteSyncManager: RemoteSyncManager
        val syncPreferences: SyncPreferences
    }

    /**
     * These are public and are set only if they are still uninitialized, so a value assigned
     * before doWork runs is kept.
     */
    lateinit var remoteSyncManager: RemoteSyncManager
    lateinit var syncPreferences: SyncPreferences

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            injectSyncPreferences()

            // syncPreferences must already be injected when this line runs; remoteSyncManager is
            // injected inside each branch instead.
            if (syncPreferences.isInitialSyncDone()) launchDefaultServiceSync()
            else launchInitialServiceSync()
        }

    private fun injectRemoteSyncManager() {
        if (!::remoteSyncManager.isInitialized) {
            remoteSyncManager =
                ComponentResolver.get(appContext, ServiceSyncEntryPoint::class.java)
                    .remoteSyncManager
        }
    }

    private fun injectSyncPreferences() {
        if (!::syncPreferences.isInitialized) {
            syncPreferences =
                ComponentResolver.get(appContext, ServiceSyncEntryPoint::class.java)
                    .syncPreferences
        }
    }

    private suspend fun launchDefaultServiceSync(): Result {
        injectRemoteSyncManager()
        // Consents are cleared before the sync for today starts, and the result is success no
        // matter how the sync turns out.
        remoteSyncManager.clearConsents()
        remoteSyncManager.syncForToday(SyncRequestFactory.defaultFeatures(), false)
        return Result.success()
    }

    private suspend fun launchInitialServiceSync(): Result {
        Logger.debug(TAG, "Launching initial service sync")
        injectRemoteSyncManager()

        val today = LocalDate.now()
        var latestStatus: FeatureSyncStatus? = null
        // The collector runs in its own scope so it keeps recording statuses while sync suspends;
        // each emission overwrites latestStatus.
        val statusJob =
            CoroutineScope(Dispatchers.IO).launch {
                remoteSyncManager.getStatusFlow().collect { status ->
                    latestStatus = status
                }
            }
        // Keep the latest reported status while the sync of the last 30 days runs
        try {
            remoteSyncManager.sync(
                featuresToSync = SyncRequestFactory.initialFeatures(),
                fromDate = today.minusDays(30),
                toDate = today,
                true,
            )
        } finally {
            // The collector is cancelled in finally, so it stops even if sync throws.
            statusJob.cancel()
        }
        // The value is copied into a val because a var captured by the lambda cannot be smart-cast
        // in the checks below.
        val status = latestStatus

        // A cancelled sync reports failure to WorkManager, and the initial-sync flag stays unset.
        if (status == FeatureSyncStatus.SyncCancelled) {
            Logger.debug(TAG, "Initial sync was cancelled")
            return Result.failure()
        }
        Logger.debug(TAG, "Status: $status")

        // If no status was seen (null), or the last status is not a finish, the worker still
        // returns success without marking the sync done, so the next run repeats the 30-day
        // initial sync.
        if (status is FeatureSyncStatus.SyncFinished) {
            Logger.debug(TAG, "Initial service sync executed successfully: ${status.success}")
            if (status.success) syncPreferences.markInitialSyncDone()
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "ServiceSyncWorker"
    }
}
