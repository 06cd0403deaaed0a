/*
 * Holds heart rate samples and their recording interval; the defaults give an empty set.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingExerciseSamples(
    val samplesRecordingIntervalMillis: Long = 0,
    val heartRateSamples: List<Short> = emptyList()
)
