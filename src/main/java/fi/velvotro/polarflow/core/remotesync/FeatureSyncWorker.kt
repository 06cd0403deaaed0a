/*
 * Runs in the background to sync remote data for a list of feature types, and reads its parameter
 * from WorkManager input data. Its dependencies come from the application's Hilt entry point when
 * the worker is built. For a logged-in user, a full from/to date pair triggers a range sync, and
 * anything else syncs only today.
 */
package fi.velvotro.polarflow.core.remotesync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import fi.velvotro.polarflow.SingleParameterWorker
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.FeatureSyncWorkerParameter
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

class FeatureSyncWorker(appContext: Context, params: WorkerParameters) : SingleParameterWorker<FeatureSyncWorkerParameter>(appContext, params) {
    val remoteSyncManager: RemoteSyncManager =
        dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, FeatureSyncDependencies::class.java).remoteSyncManager
    val currentUserProvider: CurrentUserProvider =
        dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, FeatureSyncDependencies::class.java).currentUserProvider

    /**
     * An empty date string counts as missing. A non-empty date must parse with LocalDate.parse,
     * and an unknown feature name makes valueOf throw. Missing features give an empty list.
     */
    private fun parseParameter(data: Data): FeatureSyncWorkerParameter =
        FeatureSyncWorkerParameter(
            features = data.getStringArray("features")?.toList()?.map { PolarFeatureType.valueOf(it) } ?: emptyList(),
            toDate = data.getString("to_date")?.let { if (it.isEmpty()) null else LocalDate.parse(it) },
            fromDate = data.getString("from_date")?.let { if (it.isEmpty()) null else LocalDate.parse(it) },
            isForcedSync = data.getBoolean("is_forced_sync", false),
        )

    override suspend fun doWork(parameter: FeatureSyncWorkerParameter) = withContext(Dispatchers.IO) {
        if (currentUserProvider.isUserLoggedIn() && parameter.features.isNotEmpty()) {
            // A range sync needs both dates. If only one is set, the worker falls back to syncing
            // today and ignores that date.
            if (parameter.fromDate != null && parameter.toDate != null) {
                remoteSyncManager.sync(parameter.features, parameter.fromDate!!, parameter.toDate!!, parameter.isForcedSync)
            } else {
                remoteSyncManager.syncForToday(parameter.features, parameter.isForcedSync)
            }
        } else {
            // This branch is reached when the user is logged out or no features are given. An
            // empty list throws here, while a logged-out user with features returns success
            // without syncing.
            require(parameter.features.isNotEmpty()) { "Feature list should not be empty!" }
        }
        Result.success()
    }

    override fun getDefaultParameter() = parseParameter(inputData)

    /**
     * The worker reads its two dependencies through this entry point interface.
     */
    interface FeatureSyncDependencies {
        val remoteSyncManager: RemoteSyncManager

        val currentUserProvider: CurrentUserProvider
    }
}
