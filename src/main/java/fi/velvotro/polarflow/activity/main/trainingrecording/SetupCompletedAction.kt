/*
 * Marks setup as completed in the view model for the workout type fixed at construction.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType

class SetupCompletedAction(private val viewModel: TrainingRecordingWorkoutViewModel, private val workoutType: WorkoutType) {
    suspend fun run() {
        viewModel.setSetupCompleted(workoutType)
    }
}
