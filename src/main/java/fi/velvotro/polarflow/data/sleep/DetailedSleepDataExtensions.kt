/*
 * Extension functions on DetailedSleepData that turn its stored millisecond timestamps into local
 * or offset-adjusted times, build chart lists of phases and start times, and classify and validate
 * the record. The timezone offset is in minutes and the start and end offsets are in seconds, so
 * each time helper scales them to milliseconds before adding. getStartTimeList and getSleepPhases
 * change the record: when its ForUi lists are empty they copy the raw lists into them before
 * reading.
 */
package fi.velvotro.polarflow.data.sleep

import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

/**
 * Minutes to milliseconds: an offset of 120 adds 7,200,000 ms.
 */
fun DetailedSleepData.getSleepStartTimeLocal(): Long = sleepStartTimeMs + timezoneOffsetMinutes.toLong() * 60 * 1000

fun DetailedSleepData.getSleepStartTimeWithOffset(): Long = sleepStartTimeMs + sleepStartOffset.toLong() * 1000 // seconds to milliseconds

/**
 * Adds both the timezone shift and the per-record start offset, so for a record the result equals
 * getSleepStartTimeLocal plus the offset part of getSleepStartTimeWithOffset.
 */
fun DetailedSleepData.getSleepStartLocalTimeWithOffset(): Long =
    sleepStartTimeMs + timezoneOffsetMinutes.toLong() * 60 * 1000 + sleepStartOffset.toLong() * 1000

fun DetailedSleepData.getSleepEndTimeLocal(): Long = sleepEndTimeMs + timezoneOffsetMinutes.toLong() * 60 * 1000

fun DetailedSleepData.getSleepEndTimeWithOffset(): Long = sleepEndTimeMs + sleepEndOffset.toLong() * 1000

fun DetailedSleepData.getSleepEndLocalTimeWithOffset(): Long =
    sleepEndTimeMs + timezoneOffsetMinutes.toLong() * 60 * 1000 + sleepEndOffset.toLong() * 1000

/**
 * Starts from the local, offset-adjusted end time and subtracts the value that
 * DateTimeUtils.getDefaultZoneOffset returns for that instant before building the DateTime.
 */
fun DetailedSleepData.getSleepEndDateTime(): DateTime {
    val endTime = getSleepEndLocalTimeWithOffset()
    val defaultOffset = DateTimeUtils.getDefaultZoneOffset(Date(endTime))
    return DateTime(endTime - defaultOffset)
}

fun DetailedSleepData.getSleepStartDateTime(): DateTime {
    val startTime = getSleepStartLocalTimeWithOffset()
    val defaultOffset = DateTimeUtils.getDefaultZoneOffset(Date(startTime))
    return DateTime(startTime - defaultOffset)
}

/**
 * Pads the phase codes with PB_WAKE at both ends, so n phases give n + 2 entries; for example, [2,
 * 3] becomes [wake, 2, 3, wake].
 */
fun DetailedSleepData.getPhaseList(): List<Double> {
    val phaseList: MutableList<Double> = ArrayList()
    phaseList.add(PbSleepWakeState.PB_WAKE.number.toDouble())
    for (phase in phases) {
        phaseList.add(phase.toDouble())
    }
    phaseList.add(PbSleepWakeState.PB_WAKE.number.toDouble())

    return phaseList
}

/**
 * Negative start times are dropped, so the result can be shorter than the phase lists.
 */
fun DetailedSleepData.getStartTimeList(): List<Double> {
    val startTimeList: MutableList<Double> = ArrayList()
    if (startTimesForUi.isEmpty()) {
        startTimesForUi = startTimes
    }
    for (startTime in startTimesForUi) {
        if (startTime >= 0) {
            startTimeList.add(startTime)
        }
    }
    return startTimeList
}

fun DetailedSleepData.hasPhases(): Boolean = phases.isNotEmpty()

/**
 * If either UI list is empty, both are replaced together so that they stay paired by index.
 * phasesForUi must be at least as long as durationsForUi. Entries whose duration is zero or
 * negative are skipped.
 */
fun DetailedSleepData.getSleepPhases(): List<Pair<Int, Int>> {
    val phases: MutableList<Pair<Int, Int>> = ArrayList()
    if (this.durationsForUi.isEmpty() || this.phasesForUi.isEmpty()) {
        this.durationsForUi = this.durations
        this.phasesForUi = this.phases
    }
    for (i in this.durationsForUi.indices) {
        if (this.durationsForUi[i] > 0) {
            phases.add(Pair(this.durationsForUi[i], this.phasesForUi[i]))
        }
    }
    return phases
}

/**
 * The HR check comes first, but isHrSleepSupported needs an empty phase list, so STAGES and PLUS
 * never both apply.
 */
fun DetailedSleepData.getSleepDataType(): DetailedSleepDataType = when {
    this.isHrSleepSupported() -> DetailedSleepDataType.STAGES
    this.hasPhases() -> DetailedSleepDataType.PLUS
    else -> DetailedSleepDataType.NODATA
}

fun DetailedSleepData.hasValidSleepScoreData(): Boolean = this.scoreRate > 0 && this.sleepScore > 0 && this.sleepScoreBaseline > 0

/**
 * Minutes to seconds: a goal of 480 gives 28800.0.
 */
fun DetailedSleepData.getSleepGoalSeconds(): Double = this.sleepGoal * 60.0

fun DetailedSleepData.isNotEmpty(): Boolean = timeSleptDuration > 0 && sleepSpan > 0 && sleepDuration > 0

fun DetailedSleepData.isHrSleepSupported(): Boolean = sleepCyclesCount > 0 && !hasPhases()

fun DetailedSleepData.isEdited(): Boolean = originalStartTimeMs > 0 && originalEndTimeMs > 0

/**
 * Builds seven slots, one for each day from firstDateOfWeek on. Each slot holds the first record
 * whose date matches that day. A day with no record gets null, and later duplicates for the same
 * day are ignored.
 */
fun List<DetailedSleepData>.toArray(firstDateOfWeek: LocalDate): Array<DetailedSleepData?> =
    (0 until 7)
        .map { firstDateOfWeek.plusDays(it) }
        .map { date -> firstOrNull { it.date == date } }
        .toTypedArray()

/**
 * Each score is divided by 100, so 85 becomes 0.85. Callers depend on this fixed order of six
 * values.
 */
fun DetailedSleepData.getScoreFlowerArray() = floatArrayOf(
    scoreGroupDuration / 100f, scoreTimeLongInterruptions / 100f, scoreContinuity / 100f,
    scoreEfficiency / 100f, scoreRem / 100f, scoreN3 / 100f
)
