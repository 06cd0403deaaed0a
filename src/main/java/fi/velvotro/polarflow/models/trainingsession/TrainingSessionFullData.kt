/*
 * Holds one training session's full record as an immutable value: start time, device, duration,
 * deletion flag, physical information, load and feedback figures, notes, calories, and its
 * exercises, route points and laps. Only startDateTime, deviceUuid and lastModified have no
 * defaults, so they must always be passed; deviceUuid may still be null.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import org.joda.time.DateTime

/**
 * The load, interpretation, rpe and feeling fields default to -1 rather than null, so checks for a
 * missing score compare against -1; calories default to 0 and lists to empty.
 */
data class TrainingSessionFullData(
    val startDateTime: DateTime,
    val deviceUuid: DeviceUuid?,
    val durationMillis: Long? = null,
    val lastModified: DateTime,
    val isDeleted: Boolean = false,
    val physicalInformation: PhysicalInformation? = null,
    val benefitValue: Int? = null,
    val oldTrainingLoadData: OldTrainingLoadData? = null,
    val perceivedLoad: Float = -1.0f,
    val muscleLoad: Float = -1.0f,
    val cardioLoad: Float = -1.0f,
    val perceivedLoadInterpretation: Int = -1,
    val muscleLoadInterpretation: Int = -1,
    val cardioLoadInterpretation: Int = -1,
    val rpe: Int = -1,
    val feeling: Int = -1,
    val notes: String = "",
    val exerciseList: List<ExerciseData> = emptyList(),
    val totalCalories: Long = 0,
    val activeCalories: Long = 0,
    val bmrCalories: Long = 0,
    val route: List<TrainingSessionRoutePoint> = emptyList(),
    val laps: List<TrainingSessionLap> = emptyList()
)
