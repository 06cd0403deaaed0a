/*
 * Wraps a list of ExerciseHeartRateArray values in one immutable data class.
 */
package fi.velvotro.polarflow.data.trainingsession

data class TrainingSessionHeartRateData(
    val exerciseHeartRateData: List<ExerciseHeartRateArray>
)
