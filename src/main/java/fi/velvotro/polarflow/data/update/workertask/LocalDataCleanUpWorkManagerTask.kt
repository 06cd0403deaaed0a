/*
 * Runs a weekly background job through WorkManager that builds an input from the current user and
 * the user data repository's version, passes it to a LocalDataCleanUpTask obtained from Hilt, and
 * turns the task's outcome into a WorkManager result. The companion builds the periodic request
 * and schedules or cancels it. Scheduling identifies the work by UNIQUE_NAME, while cancelling
 * finds it by WORKER_TAG, so cancel only reaches requests that were built by
 * createPeriodicWorkRequest, which adds that tag.
 */
package fi.velvotro.polarflow.data.update.workertask

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.SingleParameterWorker
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.db.UserDataRepository
import java.util.concurrent.TimeUnit

/**
 * WorkManager task that cleans up local data.
 */
class LocalDataCleanUpWorkManagerTask(
    private val applicationContext: Context,
    parameters: WorkerParameters
) : SingleParameterWorker<Unit>(applicationContext, parameters) {

    /**
     * The worker takes no input data, so its parameter type and default value are Unit.
     */
    override fun getDefaultParameter() { }

    override suspend fun doWork(parameter: Unit): Result {
        // WorkManager constructs this worker, not Hilt, so the task is fetched from the singleton
        // component through the entry point declared below.
        val localDataCleanUpTask: LocalDataCleanUpTask = EntryPointAccessors
            .fromApplication(applicationContext, HiltEntryPoint::class.java).getLocalDataCleanUpTask()
        val input = LocalDataCleanUpTask.Input(
            EntityManager.getCurrentUser(),
            UserDataRepository.getInstance().version
        )
        val result = localDataCleanUpTask.execute(input)
        // Any unsuccessful result maps to failure rather than retry, so a failed run is not
        // repeated before the next period.
        return if (result.isSuccess) { Result.success() } else { Result.failure() }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun getLocalDataCleanUpTask(): LocalDataCleanUpTask
    }

    companion object {
        const val UNIQUE_NAME = "PeriodicLocalDataCleanUpTaskName"
        const val WORKER_TAG = "PeriodicLocalDataCleanUpTaskTag"

        /**
         * The work repeats every 7 days with a 1-day flex window, so each run may start during the
         * last day of its period; it waits until the battery is not low but needs no network.
         */
        fun createPeriodicWorkRequest(): PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            LocalDataCleanUpWorkManagerTask::class.java, 7, TimeUnit.DAYS, 1, TimeUnit.DAYS
        )
            .keepResultsForAtLeast(7, TimeUnit.DAYS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
            )
            .addTag(WORKER_TAG)
            .build()

        fun enqueue(workManager: WorkManager, task: PeriodicWorkRequest) {
            Logger.debug("LocalDataCleanUpWorkManagerTask", "About to enqueue (or update) a periodic work task")
            // UPDATE keeps work already enqueued under this name and gives it the new
            // specification, instead of adding a second copy.
            workManager.enqueueUniquePeriodicWork(
                UNIQUE_NAME, ExistingPeriodicWorkPolicy.UPDATE, task
            )
        }

        fun cancel(workManager: WorkManager) {
            Logger.debug("LocalDataCleanUpWorkManagerTask", "About cancel enqueued work")
            // This matches every request built by createPeriodicWorkRequest, since that builder
            // adds WORKER_TAG.
            workManager.cancelAllWorkByTag(WORKER_TAG)
        }
    }
}
