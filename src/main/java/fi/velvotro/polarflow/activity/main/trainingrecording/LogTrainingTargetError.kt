/*
 * Logs a failure from collecting training target sequence progress as a warning with its
 * exception.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.core.utils.Logger

private fun logTrainingTargetError(e: Throwable) {
    Logger.warn("TrainingRecordingWorkoutViewModel", "Exception when collection training target sequence progress", e)
}
