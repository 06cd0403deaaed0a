/*
 * Holds one exercise session with its route points, laps, heart rate and speed samples, calorie
 * and distance totals, and source details. Title and notes default to null, and activeCalories,
 * totalDistance and deviceName are nullable with no default.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectExerciseSession(
    val title: String? = null,
    val notes: String? = null,
    val exerciseType: Int,
    val startTime: DateTime,
    val endTime: DateTime,
    override val lastModified: DateTime,
    val route: List<HealthConnectExerciseRouteLocation>,
    val laps: List<HealthConnectExerciseLap>,
    val hrSamples: List<HealthConnectHeartRateSample>,
    val totalCalories: Long,
    val activeCalories: Long?,
    val totalDistance: Double?,
    val speedSamples: List<HealthConnectSpeedSample>,
    override val deviceName: String?,
    override val deviceType: HealthConnectDeviceType,
    override val recordingMethod: HealthConnectRecordingMethod,
) : HealthConnectData {
    /**
     * The id is the start time's ISO text, so sessions that start at the same instant and offset
     * share an id.
     */
    override val id: String get() = startTime.toString()
}
