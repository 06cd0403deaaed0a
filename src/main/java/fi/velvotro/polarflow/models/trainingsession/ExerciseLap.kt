/*
 * Immutable value for one lap: Joda durations for its timing, with distance, ascent, descent and
 * auto-lap type nullable.
 */
package fi.velvotro.polarflow.models.trainingsession

import org.joda.time.Duration

data class ExerciseLap(
    val splitTimeSinceStart: Duration,
    val duration: Duration,
    val distance: Float?,
    val ascent: Float?,
    val descent: Float?,
    val autoLapType: ExerciseAutoLapType?
)
