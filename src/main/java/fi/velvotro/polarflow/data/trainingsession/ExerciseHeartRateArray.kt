/*
 * Holds heart rate samples taken at a fixed interval from a start time.
 */
package fi.velvotro.polarflow.data.trainingsession

import org.joda.time.DateTime

data class ExerciseHeartRateArray(
    val startDateTime: DateTime,
    val heartRateSamples: List<Int>,
    val recordingIntervalMillis: Long
) {
    /**
     * Valid only with a start after the epoch, at least one sample and a positive interval.
     */
    fun isValid(): Boolean {
        return startDateTime.millis > 0
            && heartRateSamples.isNotEmpty()
            && recordingIntervalMillis > 0
    }
}
