/*
 * Holds one exercise's summary values, route, laps and sample lists as an immutable data class.
 * Only sportId is required. Every other field has a default: null for the summary values and empty
 * lists for the collections, so partial exercise data can be built with named arguments.
 */
package fi.velvotro.polarflow.models.trainingsession

import org.joda.time.LocalDateTime

/**
 * samplesRecordingIntervalMillis defaults to 1000 rather than null, so it always has a value even
 * when the sample lists are empty.
 */
data class ExerciseData(
    val sportId: Long,
    val startTime: LocalDateTime? = null,
    val durationMillis: Long? = null,
    val distanceMeters: Float? = null,
    val swimmingPoolUnits: SwimmingPoolUnits? = null,
    val totalCalories: Int? = null,
    val avgHeartRate: Int? = null,
    val maxHeartRate: Int? = null,
    val minHeartRate: Int? = null,
    val avgSpeedKmh: Float? = null,
    val maxSpeedKmh: Float? = null,
    val avgPowerWatts: Int? = null,
    val maxPowerWatts: Int? = null,
    val avgCadence: Int? = null,
    val maxCadence: Int? = null,
    val ascentMeters: Float? = null,
    val descentMeters: Float? = null,
    val maxAltitude: Float? = null,
    val route: List<ExerciseRoutePoint> = emptyList(),
    val laps: List<ExerciseLap> = emptyList(),
    val autoLaps: List<ExerciseLap> = emptyList(),
    val hrSamples: List<Int> = emptyList(),
    val samplesRecordingIntervalMillis: Long = 1000L,
    val speedSamples: List<Float> = emptyList(),
    val runningIndex: RunningIndexData? = null
)
