/*
 * Removes the executed sync records for the training sessions feature type from
 * ExecutedSyncsContainer. The container comes through a Hilt entry point because the task is built
 * without constructor arguments.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.runBlocking

class DeleteExecutedTrainingSessionSyncInfo : UpdateTask() {

    interface HiltEntryPoint {
        val executedSyncsContainer: ExecutedSyncsContainer
    }

    override fun runTask(): Boolean {
        // runBlocking waits on the calling thread for clearFeatureSyncs to finish. Any exception
        // it throws leaves runTask uncaught; otherwise the task reports success.
        runBlocking {
            Logger.verbose(TAG, "Run DeleteExecutedTrainingSessionSyncInfo")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            hiltEntryPoint.executedSyncsContainer.clearFeatureSyncs(PolarFeatureType.TRAINING_SESSIONS)
            Logger.verbose(TAG, "Done with DeleteExecutedTrainingSessionSyncInfo")
        }
        return true
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 6069999
}
