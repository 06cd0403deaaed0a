/*
 * Runs startup maintenance on the background dispatcher and calls tasksFinished when it is done.
 * With no current user it only records the previous version code. With a user it schedules or
 * cancels periodic local-data cleanup work based on the stored version, then hands three startup
 * tasks to a StartupTaskRunner whose callback reports completion.
 */
package fi.velvotro.polarflow.activity.login.startuptask

import androidx.work.WorkManager
import app.dispatch.DispatcherSet
import app.repository.DeviceSettingsStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.update.UpdateManager
import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask
import fi.velvotro.polarflow.data.update.task.EmptyUsersCleanStartUpTask
import fi.velvotro.polarflow.data.update.workertask.LocalDataCleanUpWorkManagerTask
import kotlinx.coroutines.withContext

class StartUpTasksManager(
    private val userDataMediator: DeviceSettingsStore,
    private val cleanInternalStorageStartUpTask: CleanInternalStorageStartUpTask,
    private val emptyUsersCleanStartUpTask: EmptyUsersCleanStartUpTask,
    private val updateManager: UpdateManager,
    private val dispatcherProvider: DispatcherSet,
    private val workManager: WorkManager
) {

    suspend fun runStartUpTasks(tasksFinished: () -> Unit): Unit =
        withContext(dispatcherProvider.background) {
            // Without a current user the runner is skipped, but the previous version code is still
            // recorded and the caller is told at once, so tasksFinished is reached on both paths.
            if (EntityManager.getCurrentUser() == null) {
                Logger.debug(TAG, "Not running tasks. User is null")
                updateManager.updatePreviousVersionCode()
                tasksFinished()
                return@withContext
            }

            Logger.debug(TAG, "Running tasks")

            // A stored version above zero enqueues the periodic cleanup request; zero or below
            // cancels it, so version 0 removes any cleanup scheduled earlier.
            if (userDataMediator.getVersion() > 0) {
                LocalDataCleanUpWorkManagerTask.enqueue(
                    workManager,
                    LocalDataCleanUpWorkManagerTask.createPeriodicWorkRequest()
                )
            } else {
                LocalDataCleanUpWorkManagerTask.cancel(workManager)
            }

            // The callback must be set before execute, because it is the only route by which
            // completion reaches the caller on this path.
            StartupTaskRunner().apply {
                setCallback {
                    Logger.debug(TAG, "Task executing done")
                    tasksFinished()
                }
            }.execute(
                *listOf(
                    cleanInternalStorageStartUpTask,
                    updateManager.initializeWithUpdateTasks(),
                    emptyUsersCleanStartUpTask
                ).toTypedArray()
            )
        }

    companion object {
        private const val TAG = "StartUpTasksManager"
    }
}
