/*
 * Holds a copy of a stored training session's times, sharing state, load values and fitness test
 * results, built field by field from its Room entity. The performance-test checks pass the
 * relevant stored values to TrainingSessionUtils, so the snapshot answers those questions without
 * the entity.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import org.joda.time.DateTime
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils

/**
 * Every field except fitnessLevel is read-only. fitnessLevel is a var that defaults to VERY_LOW,
 * and because it is a data class property it also counts in equals and hashCode. sportId defaults
 * to -1 when the primary constructor is called without it.
 */
data class TrainingSessionSnapshot(
    val dateTime: DateTime,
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
    var fitnessLevel: FitnessLevel = FitnessLevel.VERY_LOW,
) {
    /**
     * Copies each same-named property from the entity, so the entity's sportId replaces the -1
     * default. fitnessLevel is the only field this constructor leaves unset, so it stays VERY_LOW
     * unless it is assigned afterwards.
     */
    constructor(trainingSession: TrainingSessionRoomEntity) : this(
        dateTime = trainingSession.dateTime,
        endDateTime = trainingSession.endDateTime,
        ecosystemId = trainingSession.ecosystemId,
        isDeleted = trainingSession.isDeleted,
        isShared = trainingSession.isShared,
        trainingSessionTargetId = trainingSession.trainingSessionTargetId,
        duration = trainingSession.duration,
        sportId = trainingSession.sportId,
        perceivedLoad = trainingSession.perceivedLoad,
        muscleLoad = trainingSession.muscleLoad,
        cardioLoad = trainingSession.cardioLoad,
        perceivedLoadInterpretation = trainingSession.perceivedLoadInterpretation,
        muscleLoadInterpretation = trainingSession.muscleLoadInterpretation,
        cardioLoadInterpretation = trainingSession.cardioLoadInterpretation,
        rpe = trainingSession.rpe,
        vo2max = trainingSession.vo2max,
        ftp = trainingSession.ftp,
        runningTestCategory = trainingSession.runningTestCategory,
        walkingTestCategory = trainingSession.walkingTestCategory,
        shareToken = trainingSession.shareToken,
        walkingTestFitnessClass = trainingSession.walkingTestFitnessClass,
    )

    /**
     * The answer depends on ftp alone.
     */
    fun isCyclingPerformanceTest() =
        TrainingSessionUtils.isCyclingPerformanceTest(ftp)

    /**
     * Passes vo2max together with runningTestCategory.
     */
    fun isRunningPerformanceTest() =
        TrainingSessionUtils.isRunningPerformanceTest(vo2max, runningTestCategory)

    /**
     * Uses the same vo2max value as the running check, but pairs it with walkingTestCategory.
     */
    fun isWalkingPerformanceTest() =
        TrainingSessionUtils.isWalkingPerformanceTest(vo2max, walkingTestCategory)
}
