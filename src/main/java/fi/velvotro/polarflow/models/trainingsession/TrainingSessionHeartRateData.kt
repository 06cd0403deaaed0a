/*
 * Groups a session's heart rate data as a list of ExerciseHeartRateArray values.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingSessionHeartRateData(
    val exerciseHeartRateData: List<ExerciseHeartRateArray>
)
