/*
 * Holds one night's sleep record: raw and display-ready hypnogram arrays, UTC timestamps with zone
 * and edge offsets, and many scoring values, with -1 (or an empty array) meaning unset. Computed
 * properties turn the timestamps into local or offset-adjusted instants and sort the record into
 * STAGES, PLUS or NODATA. The list builders turn the arrays into chart series. getStartTimeList
 * and getSleepPhases also change state: when the display arrays are empty, they point them at the
 * raw arrays, so later reads of the ForUi fields see the raw data.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import kotlin.Pair
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState.PB_WAKE
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * As a data class with array fields, equals and hashCode compare the arrays by reference, so two
 * instances holding equal contents in different arrays are not equal.
 */
data class DetailedSleepData(
    val date: LocalDate = LocalDate(-1L),
    var recordingDeviceModel: String = "",
    var phases: IntArray = intArrayOf(),
    var durations: IntArray = intArrayOf(),
    var startTimes: DoubleArray = doubleArrayOf(),

    var sleepStartTimeMs: Long = -1,
    var sleepEndTimeMs: Long = -1,
    var originalStartTimeMs: Long = -1,
    var originalEndTimeMs: Long = -1,
    var timezoneOffsetMinutes: Int = -1, // in minutes
    var sleepDuration: Int = -1,
    var sleepGoal: Int = -1,
    var sleepQualityRate: Int = -1,
    var sleepStartOffset: Int = -1,
    var sleepEndOffset: Int = -1,
    var sleepCyclesCount: Int = -1,
    var phasesForUi: IntArray = intArrayOf(),
    var durationsForUi: IntArray = intArrayOf(),
    var startTimesForUi: DoubleArray = doubleArrayOf(),

    // SCORING data
    var sleepContinuity: Double = -1.0,
    var sleepContinuityIndexClass: Int = -1,
    var sleepFeedbackIndex: Int = -1,

    var timeSleptDuration: Int = -1,
    var sleepSpan: Int = -1,
    var interruptionsDuration: Int = -1,
    var sleepEfficiency: Double = -1.0,
    var longInterruptionsDuration: Int = -1,
    var lightSleepDuration: Int = -1,
    var remSleepDuration: Int = -1,
    var deepSleepDuration: Int = -1,
    var unknownSleepDuration: Int = -1,
    var sleepScore: Float = -1f,
    var scoreGroupDuration: Float = -1f,
    var scoreTimeLongInterruptions: Float = -1f,
    var scoreContinuity: Float = -1f,
    var scoreEfficiency: Float = -1f,
    var scoreRem: Float = -1f,
    var scoreN3: Float = -1f,
    var scoreGroupSolidity: Float = -1f,
    var scoreGroupRefresh: Float = -1f,
    var scoreRate: Float = -1f,
    var sleepScoreBaseline: Float = -1f,
    var scoreSleepTimeBaseline: Float = -1f,
    var sleepTimeAverage: Float = -1f,
    var scoreGroupSolidityBaseline: Float = -1f,
    var scoreTimeLongInterruptionsBaseline: Float = -1f,
    var sleepTimeLongInterruptionsAverage: Float = -1f,
    var scoreContinuityBaseline: Float = -1f,
    var sleepContinuityAverage: Float = -1f,
    var scoreEfficiencyBaseline: Float = -1f,
    var sleepEfficiencyAverage: Float = -1f,
    var scoreGroupRefreshBaseline: Float = -1f,
    var scoreRemBaseline: Float = -1f,
    var scoreRemPercentAverage: Float = -1f,
    var scoreN3Baseline: Float = -1f,
    var scoreN3PercentAverage: Float = -1f
) {
    // All three values must be positive, so a record left at its -1 defaults counts as empty.
    fun isNotEmpty(): Boolean = timeSleptDuration > 0 && sleepSpan > 0 && sleepDuration > 0

    fun hasPhases(): Boolean = phases.isNotEmpty()

    // Treats sleepGoal as minutes, so 480 gives 28800.0; an unset goal gives -60.0.
    val sleepGoalSeconds: Double
        get() = sleepGoal.times(60.toDouble())

    // The offsets are seconds and the times milliseconds: a start of 1_000_000 with an offset of
    // 90 gives 1_090_000.
    val sleepStartTimeWithOffset: Long
        get() = sleepStartTimeMs + sleepStartOffset * 1000L

    val sleepEndTimeWithOffset: Long
        get() = sleepEndTimeMs + sleepEndOffset * 1000L

    // A zone offset of 120 minutes adds 7_200_000 ms; the unset value -1 still shifts the result
    // back by 60_000 ms.
    val sleepStartTimeLocal: Long
        get() = sleepStartTimeMs + timezoneOffsetMinutes * 60_000L

    val sleepEndTimeLocal: Long
        get() = sleepEndTimeMs + timezoneOffsetMinutes * 60_000L

    // Adds both the zone shift and the start-edge offset in a single sum.
    val sleepStartLocalTimeWithOffset: Long
        get() = sleepStartTimeMs + timezoneOffsetMinutes * 60_000L + sleepStartOffset * 1_000L

    val sleepEndLocalTimeWithOffset: Long
        get() = sleepEndTimeMs + timezoneOffsetMinutes * 60_000L + sleepEndOffset * 1_000L

    // Start of sleep as local time with offset, shifted back by the zone offset at that moment
    val sleepStartDateTime: DateTime
        get() {
            val sleepStartLocalDateWithOffset = sleepStartLocalTimeWithOffset
            val timeZoneOffset = DateOffsetUtils.getTimeZoneOffset(Date(sleepStartLocalDateWithOffset))

            return DateTime(sleepStartLocalDateWithOffset - timeZoneOffset)
        }

    // End of sleep as local time with offset, shifted back by the zone offset at that moment
    val sleepEndDateTime: DateTime
        get() {
            val sleepEndLocalDateWithOffset = sleepEndLocalTimeWithOffset
            val timeZoneOffset = DateOffsetUtils.getTimeZoneOffset(Date(sleepEndLocalDateWithOffset))

            return DateTime(sleepEndLocalDateWithOffset - timeZoneOffset)
        }

    // Needs both a positive cycle count and phase data; either one alone is not enough.
    val isHrSleepSupported: Boolean
        get() = sleepCyclesCount > 0 && phases.isNotEmpty()

    val isEdited: Boolean
        get() = originalStartTimeMs > 0 && originalEndTimeMs > 0

    val sleepDataType: DetailedSleepDataType
        get() {
            // This check must stay first: STAGES also implies non-empty phases, so testing
            // hasPhases first would report every stages record as PLUS.
            if (isHrSleepSupported) {
                return DetailedSleepDataType.STAGES
            }

            if (hasPhases()) {
                return DetailedSleepDataType.PLUS
            }

            return DetailedSleepDataType.NODATA
        }

    fun hasValidSleepScoreData(): Boolean {
        // All three values must be positive; the -1 defaults fail.
        return (scoreRate > 0 && sleepScore > 0 && sleepScoreBaseline > 0)
    }

    fun getScoreFlowerArray(): FloatArray {
        // The six scores come out in a fixed order and are scaled from 0–100 to 0–1, so 75 gives
        // 0.75 and an unset -1 gives -0.01.
        return floatArrayOf(
            scoreGroupDuration / 100,
            scoreTimeLongInterruptions / 100,
            scoreContinuity / 100,
            scoreEfficiency / 100,
            scoreRem / 100,
            scoreN3 / 100
        )
    }

    fun getStartTimeList(): List<Double> {
        val startTimesArray = ArrayList<Double>()
        if (startTimesForUi.isEmpty()) {
            // This assigns the same array rather than a copy, so startTimesForUi and startTimes
            // then share storage.
            startTimesForUi = startTimes
        }
        for (startTime in startTimesForUi) {
            // Negative start times, such as the -1 unset marker, are dropped.
            if (startTime >= 0.0) {
                startTimesArray.add(startTime)
            }
        }
        return startTimesArray
    }

    fun getPhaseList(): List<Double> {
        val phaseArr = ArrayList<Double>()
        // A wake value is placed at both ends, so the result always has phases.size + 2 entries;
        // empty phases give just two wake points.
        phaseArr.add(PB_WAKE.number.toDouble())

        for (phase in phases) {
            phaseArr.add(phase.toDouble())
        }

        phaseArr.add(PB_WAKE.number.toDouble())
        return phaseArr
    }

    fun getSleepPhases(): List<Pair<Int, Int>> {
        val sleepPhases = ArrayList<Pair<Int, Int>>()

        // If either display array is empty, both are replaced, which keeps the durations and
        // phases from the same source.
        if (durationsForUi.isEmpty() || phasesForUi.isEmpty()) {
            durationsForUi = durations
            phasesForUi = phases
        }

        // The loop runs over the durations, so phasesForUi must be at least as long as
        // durationsForUi. Entries with zero or negative duration are skipped, and each pair is
        // (duration, phase).
        for (i in durationsForUi.indices) {
            if (durationsForUi[i] > 0) {
                sleepPhases.add(Pair(durationsForUi[i], phasesForUi[i]))
            }
        }

        return sleepPhases
    }
}
