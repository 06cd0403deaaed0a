/*
 * Runs a WorkManager job that syncs a requested list of feature types through a
 * RemoteSyncExecutor. The executor is fetched from the Hilt application entry point when the
 * worker is built. The parameters are read from the job's input Data through getDefaultParameter,
 * which parses feature names, optional ISO dates and a forced flag. doWork then uses a date-range
 * sync when both dates are present and a plain sync otherwise, and it syncs only when a current
 * user exists.
 */
package fi.velvotro.polarflow.sync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.WorkerParameters
import androidx.work.Data
import fi.velvotro.polarflow.SingleParameterWorker
import fi.velvotro.polarflow.data.EntityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import dagger.hilt.android.EntryPointAccessors

/**
 * Performs feature list sync
 */
internal class FeatureSyncWorker(appContext: Context, params: WorkerParameters) :
    SingleParameterWorker<FeatureSyncParameters>(appContext, params) {

    @VisibleForTesting
    internal val executor: RemoteSyncExecutor

    init {
        // Resolved eagerly through the entry point interface below, so the executor is in place
        // before doWork can run.
        executor = EntryPointAccessors.fromApplication(appContext, RemoteSyncExecutorProvider::class.java).executor
    }

    override suspend fun doWork(parameter: FeatureSyncParameters): Result = withContext(Dispatchers.IO) {
        val features = parameter.features
        val loadFrom = parameter.fromDate
        val loadTo = parameter.toDate
        // With no current user and a non-empty list, nothing is synced and the job still returns
        // success. An empty list throws whether or not a user exists, because the else-if also
        // catches the case where the user check passed.
        if (EntityManager.getCurrentUser() != null && !features.isEmpty()) {
            // A range is used only if both ends are set; a single date on its own falls back to
            // syncFeatures.
            if (loadFrom != null && loadTo != null) {
                executor.syncFeaturesBetween(features, loadFrom, loadTo, parameter.isForcedSync)
            } else {
                executor.syncFeatures(features, parameter.isForcedSync)
            }
        } else if (features.isEmpty()) {
            throw IllegalArgumentException("Feature list should not be empty!")
        }
        Result.success()
    }

    override fun getDefaultParameter(): FeatureSyncParameters {
        return parseInput(inputData)
    }

    private fun parseInput(data: Data): FeatureSyncParameters {
        // A missing array gives an empty list, which doWork rejects; a name that matches no
        // PolarFeatureType constant makes valueOf throw.
        val features: List<PolarFeatureType> = data.getStringArray("features")?.map { PolarFeatureType.valueOf(it) }.orEmpty()
        val toDateString = data.getString("to_date")
        // A null or empty string means no bound; any other value goes through Joda's
        // LocalDate.parse.
        val toDate = if (toDateString.isNullOrEmpty()) null else LocalDate.parse(toDateString)
        val fromDateString = data.getString("from_date")
        val fromDate = if (fromDateString.isNullOrEmpty()) null else LocalDate.parse(fromDateString)
        // The flag defaults to false when the key is absent.
        val isForcedSync = data.getBoolean("is_forced_sync", false)
        return FeatureSyncParameters(features, fromDate, toDate, isForcedSync)
    }

    internal interface RemoteSyncExecutorProvider {
        val executor: RemoteSyncExecutor
    }

    /**
     * These are the same strings that parseInput reads, so callers building input Data must use
     * them.
     */
    companion object FeatureSyncWorkerCompanion {
        const val KEY_FEATURES: String = "features"
        const val KEY_FROM_DATE: String = "from_date"
        const val KEY_TO_DATE: String = "to_date"
        const val KEY_IS_FORCED_SYNC: String = "is_forced_sync"
    }
}
