/*
 * Holds one user's sleep record for a date as an immutable value with no behaviour of its own. It
 * groups the recording device model, two sets of phase, duration and start-time arrays, start, end
 * and original times with a timezone offset, duration and continuity figures, score values with
 * baselines and averages, and two last-modified timestamps.
 */
package fi.velvotro.polarflow.core.database.domains.sleep

import org.joda.time.LocalDate

/**
 * As a data class it gets generated equals, hashCode, toString and copy. The array fields use
 * reference equality there, so two instances whose arrays hold equal contents compare unequal
 * unless they share the same arrays. copy also shares those arrays rather than cloning them.
 */
data class DetailedSleepDataRoomEntity(
    val date: LocalDate,
    val userId: Long,
    val recordingDeviceModel: String,
    
    val phases: IntArray,
    val durations: IntArray,
    val startTimes: DoubleArray,
    val phasesForUi: IntArray,
    val durationsForUi: IntArray,
    val startTimesForUi: DoubleArray,
    
    val sleepStartTimeMs: Long,
    val sleepEndTimeMs: Long,
    val originalStartTimeMs: Long,
    val originalEndTimeMs: Long,
    val timezoneOffsetMinutes: Int,
    
    val sleepDuration: Int,
    val sleepGoal: Int,
    val sleepQualityRate: Int,
    val sleepStartOffset: Int,
    val sleepEndOffset: Int,
    val sleepCyclesCount: Int,
    val sleepContinuity: Double,
    val sleepContinuityIndexClass: Int,
    val sleepFeedbackIndex: Int,
    val sleepSpan: Int,
    val timeSleptDuration: Int,
    val interruptionsDuration: Int,
    val lightSleepDuration: Int,
    val remSleepDuration: Int,
    val deepSleepDuration: Int,
    val unknownSleepDuration: Int,
    
    val sleepScore: Float,
    val sleepScoreBaseline: Float,
    val scoreRate: Float,
    val scoreSleepTimeBaseline: Float,
    val sleepTimeAverage: Float,
    val longInterruptionsDuration: Int,
    val scoreTimeLongInterruptions: Float,
    val scoreTimeLongInterruptionsBaseline: Float,
    val sleepTimeLongInterruptionsAverage: Float,
    val scoreContinuity: Float,
    val scoreContinuityBaseline: Float,
    val sleepContinuityAverage: Float,
    val scoreEfficiency: Float,
    val scoreEfficiencyBaseline: Float,
    val sleepEfficiency: Double,
    val sleepEfficiencyAverage: Float,
    val scoreGroupDuration: Float,
    val scoreGroupSolidity: Float,
    val scoreGroupSolidityBaseline: Float,
    val scoreGroupRefresh: Float,
    val scoreGroupRefreshBaseline: Float,
    val scoreRem: Float,
    val scoreRemBaseline: Float,
    val scoreRemPercentAverage: Float,
    val scoreN3: Float,
    val scoreN3Baseline: Float,
    val scoreN3PercentAverage: Float,
    
    val sleepAnalysisResultLastModifiedMillis: Long,
    val sleepScoreLastModifiedMillis: Long
)
