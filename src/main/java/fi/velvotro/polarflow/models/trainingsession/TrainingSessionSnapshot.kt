/*
 * Holds one training session's times, identifiers, sharing flags, load values with their
 * interpretation codes, and fitness-test results as a single value. Every property is read-only
 * except fitnessLevel, which can be reassigned after construction.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import org.joda.time.DateTime

/**
 * When sportId is omitted it is -1, and when fitnessLevel is omitted it is VERY_LOW. Skipping
 * sportId means the arguments after it must be passed by name. Data-class equality and hashCode
 * include the mutable fitnessLevel.
 */
data class TrainingSessionSnapshot(val dateTime: DateTime,
                              val endDateTime: DateTime,
                              val ecosystemId: Long,
                              val isDeleted: Boolean,
                              val isShared: Boolean,
                              val trainingSessionTargetId: Long,
                              val duration: String,
                              val sportId: Int = -1,
                              val perceivedLoad: Float,
                              val muscleLoad: Float,
                              val cardioLoad: Float,
                              val perceivedLoadInterpretation: Int,
                              val muscleLoadInterpretation: Int,
                              val cardioLoadInterpretation: Int,
                              val rpe: Int,
                              val vo2max: Int,
                              val ftp: Int,
                              val runningTestCategory: String,
                              val walkingTestCategory: String,
                              val shareToken: String,
                              val walkingTestFitnessClass: Int,
                              var fitnessLevel: FitnessLevel = FitnessLevel.VERY_LOW
)
