package fi.velvotro.polarflow.sync

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import userdata.UserData2
import org.joda.time.LocalDate
import dagger.hilt.android.EntryPointAccessors
import feature.FeatureGroups

/**
 * Worker that handles calls to remote sync executor.
 */
internal class ServiceSyncWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    private val context = appContext

    @VisibleForTesting
    internal interface ServiceSyncExecutorProvider {
        val executor: RemoteSyncExecutor
    }

    companion object ServiceSyncWorkerCompanion {
    }

    @VisibleForTesting
    internal lateinit var remoteSyncExecutor: RemoteSyncExecutor

    /**
     * Resolves the executor lazily, so a value assigned earlier is kept.
     */
    private fun ensureExecutor() {
        if (!::remoteSyncExecutor.isInitialized) {
            remoteSyncExecutor =
                EntryPointAccessors.fromApplication(context, ServiceSyncExecutorProvider::class.java).executor
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val isInitialSyncDone = UserData2.getInstance().isInitialSyncDone
        // The initial sync runs until the user flag reports it done; afterwards only the default
        // feature set is synced, without forcing.
        return@withContext if (isInitialSyncDone) {
            launchDefaultServiceSync()
        } else {
            launchInitialServiceSync()
        }
    }

    private suspend fun launchDefaultServiceSync(): Result {
        ensureExecutor()
        val features = FeatureGroups.defaultFeatures
        remoteSyncExecutor.syncFeatures(
            features = features,
            isForcedSync = false
        )
        return Result.success()
    }

    private suspend fun launchInitialServiceSync(): Result {
        AppLogger.log("ServiceSyncWorker", "Launching initial service sync")
        ensureExecutor()
        // Loads a 31-day inclusive window, such as the 1st through the 31st when today is the
        // 31st.
        val today = LocalDate.now()
        remoteSyncExecutor.syncFeaturesBetween(
            features = FeatureGroups.initialFeatures,
            loadFrom = today.minusDays(30),
            loadTo = today,
            isForcedSync = true
        )
        // The state is read only after the sync call returns.
        when (val newState = remoteSyncExecutor.syncState.f()) {
            ServiceSyncStatus.Cancelled -> {
                AppLogger.log("ServiceSyncWorker", "Initial sync was cancelled")
                // Only cancellation fails the work; every other state reports success.
                return Result.failure()
            }
            is ServiceSyncStatus.Completed -> {
                AppLogger.log("ServiceSyncWorker", "Initial service sync executed successfully: ${newState.hasNewData}")

                // Listeners are notified only when the completed sync brought new data.
                if (newState.hasNewData) {
                    UserData2.getInstance().notifyDataChanged()
                }
            }
            else -> {}
        }
        return Result.success()
    }
}
