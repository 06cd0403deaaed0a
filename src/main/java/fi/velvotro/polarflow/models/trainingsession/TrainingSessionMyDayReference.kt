/*
 * Holds a flat, immutable summary of one training session: its start and end as Joda DateTime
 * values and its duration and ftpPerKilogram as preformatted strings.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.models.trainingsessiontarget.MyDayTrainingSessionTargetType
import org.joda.time.DateTime
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest

/**
 * Being a data class, equality and copy cover every field, lastModifiedMillis included; calories
 * and both swimming unit fields are nullable but have no default, so callers must pass them
 * explicitly.
 */
data class TrainingSessionMyDayReference(
    val dateTime: DateTime,
    val endDateTime: DateTime,
    val duration: String,
    val distance: Float? = null,
    val sportId: Long,
    val autoDetected: Boolean,
    val autoDetectedSportChanged: Boolean,
    val ftp: Int,
    val ftpPerKilogram: String? = null,
    val vo2max: Int,
    val calories: Int?,
    val runningTestCategory: String,
    val walkingTestCategory: String,
    val fitnessLevel: FitnessLevel? = null,
    val sportTranslation: String = "",
    val cardioLoadInterpretation: Int,
    val trainingSessionTargetId: Long,
    val targetType: MyDayTrainingSessionTargetType? = null,
    val lastModifiedMillis: Long,
    val swimmingUnits: SwimmingUnits?,
    val swimmingPoolUnits: SwimmingPoolUnits?,
    val cyclingPerformanceTest: CyclingPerformanceTest? = null
)
