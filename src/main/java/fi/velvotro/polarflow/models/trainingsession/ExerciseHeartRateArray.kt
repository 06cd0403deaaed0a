/*
 * Pairs heart-rate samples with a start time and interval, and validates them.
 */
package fi.velvotro.polarflow.models.trainingsession

import org.joda.time.DateTime

data class ExerciseHeartRateArray(
    val startDateTime: DateTime,
    val heartRateSamples: List<Int>,
    val recordingIntervalMillis: Long
) {
    fun isValid(): Boolean {
        // A start time at or before the epoch fails.
        return startDateTime.millis > 0L &&
                heartRateSamples.isNotEmpty() &&
                recordingIntervalMillis > 0L
    }
}
