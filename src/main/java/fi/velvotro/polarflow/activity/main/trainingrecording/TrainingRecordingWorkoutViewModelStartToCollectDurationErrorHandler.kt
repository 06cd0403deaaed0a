/*
 * Logs a warning with the thrown exception when duration collection fails, and emits nothing to
 * the given collector.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingRecordingWorkoutViewModelStartToCollectDurationErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        Logger.warn("TrainingRecordingWorkoutViewModel", "Exception when collecting duration!", e)
    }
}
