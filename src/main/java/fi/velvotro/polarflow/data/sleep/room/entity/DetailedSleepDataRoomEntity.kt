/*
 * Holds one sleep record as a flat value: date, user id and device model, phase, duration and
 * start-time arrays with separate ForUi arrays, millisecond start and end times, a timezone
 * offset, and many duration, score, baseline and average figures.
 */
package fi.velvotro.polarflow.data.sleep.room.entity

import org.joda.time.LocalDate

/**
 * Only userId and recordingDeviceModel are read-only, so every other property can be reassigned.
 * The generated equals and hashCode compare the array properties by reference, so two instances
 * whose arrays hold the same values are unequal unless they share the arrays. The generated copy
 * is shallow, so writing into an array element changes both instances.
 */
data class DetailedSleepDataRoomEntity(
    var date: LocalDate,
    val userId: Long,
    val recordingDeviceModel: String,
    var phases: IntArray,
    var durations: IntArray,
    var startTimes: DoubleArray,
    var phasesForUi: IntArray,
    var durationsForUi: IntArray,
    var startTimesForUi: DoubleArray,
    var sleepStartTimeMs: Long,
    var sleepEndTimeMs: Long,
    var originalStartTimeMs: Long,
    var originalEndTimeMs: Long,
    var timezoneOffsetMinutes: Int,
    var sleepDuration: Int,
    var sleepGoal: Int,
    var sleepQualityRate: Int,
    var sleepStartOffset: Int,
    var sleepEndOffset: Int,
    var sleepCyclesCount: Int,
    var sleepContinuity: Double,
    var sleepContinuityIndexClass: Int,
    var sleepFeedbackIndex: Int,
    var sleepSpan: Int,
    var timeSleptDuration: Int,
    var interruptionsDuration: Int,
    var lightSleepDuration: Int,
    var remSleepDuration: Int,
    var deepSleepDuration: Int,
    var unknownSleepDuration: Int,
    var sleepScore: Float,
    var sleepScoreBaseline: Float,
    var scoreRate: Float,
    var scoreSleepTimeBaseline: Float,
    var sleepTimeAverage: Float,
    var longInterruptionsDuration: Int,
    var scoreTimeLongInterruptions: Float,
    var scoreTimeLongInterruptionsBaseline: Float,
    var sleepTimeLongInterruptionsAverage: Float,
    var scoreContinuity: Float,
    var scoreContinuityBaseline: Float,
    var sleepContinuityAverage: Float,
    var scoreEfficiency: Float,
    var scoreEfficiencyBaseline: Float,
    var sleepEfficiency: Double,
    var sleepEfficiencyAverage: Float,
    var scoreGroupDuration: Float,
    var scoreGroupSolidity: Float,
    var scoreGroupSolidityBaseline: Float,
    var scoreGroupRefresh: Float,
    var scoreGroupRefreshBaseline: Float,
    var scoreRem: Float,
    var scoreRemBaseline: Float,
    var scoreRemPercentAverage: Float,
    var scoreN3: Float,
    var scoreN3Baseline: Float,
    var scoreN3PercentAverage: Float
)
