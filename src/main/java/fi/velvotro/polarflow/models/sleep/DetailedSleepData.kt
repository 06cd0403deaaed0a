/*
 * Holds one day's sleep record as a flat, mutable value object. It carries phase arrays, timing
 * fields, summary durations, score components, baselines and two last-modified stamps. Every field
 * defaults to a sentinel (-1, an empty string or an empty array), so an instance built with no
 * arguments marks each value as absent rather than zero. The hand-written equals and hashCode walk
 * the same fields in the same order. The two update methods let callers advance the modification
 * stamps but never move them backwards.
 */
package fi.velvotro.polarflow.models.sleep

import org.joda.time.LocalDate

/**
 * As a data class, copy() passes each property value along, so a copy holds the same array
 * instances as its source. Because equals compares arrays by identity, a copy stays equal to its
 * source until one of its arrays is reassigned. Since equals and hashCode read var fields,
 * changing any field of an instance already used as a key in a hash-based collection leaves it
 * filed under its old hash.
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
    var timezoneOffsetMinutes: Int = -1,
    var sleepDuration: Int = -1,
    var sleepGoal: Int = -1,
    var sleepQualityRate: Int = -1,
    var sleepStartOffset: Int = -1,
    var sleepEndOffset: Int = -1,
    var sleepCyclesCount: Int = -1,
    var phasesForUi: IntArray = intArrayOf(),
    var durationsForUi: IntArray = intArrayOf(),
    var startTimesForUi: DoubleArray = doubleArrayOf(),

    var sleepContinuity: Double = -1.toDouble(),
    var sleepContinuityIndexClass: Int = -1,
    var sleepFeedbackIndex: Int = -1,
    var timeSleptDuration: Int = -1,
    var sleepSpan: Int = -1,
    var interruptionsDuration: Int = -1,
    var sleepEfficiency: Double = -1.toDouble(),
    var longInterruptionsDuration: Int = -1,
    var lightSleepDuration: Int = -1,
    var remSleepDuration: Int = -1,
    var deepSleepDuration: Int = -1,
    var unknownSleepDuration: Int = -1,

    var sleepScore: Float = -1.toFloat(),
    var scoreGroupDuration: Float = -1.toFloat(),
    var scoreTimeLongInterruptions: Float = -1.toFloat(),
    var scoreContinuity: Float = -1.toFloat(),
    var scoreEfficiency: Float = -1.toFloat(),
    var scoreRem: Float = -1.toFloat(),
    var scoreN3: Float = -1.toFloat(),
    var scoreGroupSolidity: Float = -1.toFloat(),
    var scoreGroupRefresh: Float = -1.toFloat(),
    var scoreRate: Float = -1.toFloat(),

    var sleepScoreBaseline: Float = -1.toFloat(),
    var scoreSleepTimeBaseline: Float = -1.toFloat(),
    var sleepTimeAverage: Float = -1.toFloat(),
    var scoreGroupSolidityBaseline: Float = -1.toFloat(),
    var scoreTimeLongInterruptionsBaseline: Float = -1.toFloat(),
    var sleepTimeLongInterruptionsAverage: Float = -1.toFloat(),
    var scoreContinuityBaseline: Float = -1.toFloat(),
    var sleepContinuityAverage: Float = -1.toFloat(),
    var scoreEfficiencyBaseline: Float = -1.toFloat(),
    var sleepEfficiencyAverage: Float = -1.toFloat(),
    var scoreGroupRefreshBaseline: Float = -1.toFloat(),
    var scoreRemBaseline: Float = -1.toFloat(),
    var scoreRemPercentAverage: Float = -1.toFloat(),
    var scoreN3Baseline: Float = -1.toFloat(),
    var scoreN3PercentAverage: Float = -1.toFloat(),

    var sleepAnalysisResultLastModifiedMillis: Long = -1,
    var sleepScoreLastModifiedMillis: Long = -1
) {
    // Checks identity first, then type, then each property in declaration order, returning false
    // at the first mismatch. Neither this nor hashCode is generated once overridden, so any field
    // added to the constructor must be added to both by hand.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check would admit subclasses, but a data class is final, so only
        // DetailedSleepData instances reach the field checks.
        if (other !is DetailedSleepData) return false

        // date is compared by value through LocalDate's own equals, unlike the arrays below.
        if (date != other.date) return false
        if (recordingDeviceModel != other.recordingDeviceModel) return false
        // Arrays are compared by reference
        if (phases != other.phases) return false
        if (durations != other.durations) return false
        if (startTimes != other.startTimes) return false
        if (sleepStartTimeMs != other.sleepStartTimeMs) return false
        if (sleepEndTimeMs != other.sleepEndTimeMs) return false
        if (originalStartTimeMs != other.originalStartTimeMs) return false
        if (originalEndTimeMs != other.originalEndTimeMs) return false
        if (timezoneOffsetMinutes != other.timezoneOffsetMinutes) return false
        if (sleepDuration != other.sleepDuration) return false
        if (sleepGoal != other.sleepGoal) return false
        if (sleepQualityRate != other.sleepQualityRate) return false
        if (sleepStartOffset != other.sleepStartOffset) return false
        if (sleepEndOffset != other.sleepEndOffset) return false
        if (sleepCyclesCount != other.sleepCyclesCount) return false
        if (phasesForUi != other.phasesForUi) return false
        if (durationsForUi != other.durationsForUi) return false
        if (startTimesForUi != other.startTimesForUi) return false
        // Floating fields use compareTo instead of !=, so two NaN values count as equal and 0.0
        // differs from -0.0. This matches Double.hashCode and Float.hashCode, which hash by bit
        // pattern, so equal objects keep equal hashes.
        if (sleepContinuity.compareTo(other.sleepContinuity) != 0) return false
        if (sleepContinuityIndexClass != other.sleepContinuityIndexClass) return false
        if (sleepFeedbackIndex != other.sleepFeedbackIndex) return false
        if (timeSleptDuration != other.timeSleptDuration) return false
        if (sleepSpan != other.sleepSpan) return false
        if (interruptionsDuration != other.interruptionsDuration) return false
        if (sleepEfficiency.compareTo(other.sleepEfficiency) != 0) return false
        if (longInterruptionsDuration != other.longInterruptionsDuration) return false
        if (lightSleepDuration != other.lightSleepDuration) return false
        if (remSleepDuration != other.remSleepDuration) return false
        if (deepSleepDuration != other.deepSleepDuration) return false
        if (unknownSleepDuration != other.unknownSleepDuration) return false
        if (sleepScore.compareTo(other.sleepScore) != 0) return false
        if (scoreGroupDuration.compareTo(other.scoreGroupDuration) != 0) return false
        if (scoreTimeLongInterruptions.compareTo(other.scoreTimeLongInterruptions) != 0) return false
        if (scoreContinuity.compareTo(other.scoreContinuity) != 0) return false
        if (scoreEfficiency.compareTo(other.scoreEfficiency) != 0) return false
        if (scoreRem.compareTo(other.scoreRem) != 0) return false
        if (scoreN3.compareTo(other.scoreN3) != 0) return false
        if (scoreGroupSolidity.compareTo(other.scoreGroupSolidity) != 0) return false
        if (scoreGroupRefresh.compareTo(other.scoreGroupRefresh) != 0) return false
        if (scoreRate.compareTo(other.scoreRate) != 0) return false
        if (sleepScoreBaseline.compareTo(other.sleepScoreBaseline) != 0) return false
        if (scoreSleepTimeBaseline.compareTo(other.scoreSleepTimeBaseline) != 0) return false
        if (sleepTimeAverage.compareTo(other.sleepTimeAverage) != 0) return false
        if (scoreGroupSolidityBaseline.compareTo(other.scoreGroupSolidityBaseline) != 0) return false
        if (scoreTimeLongInterruptionsBaseline.compareTo(other.scoreTimeLongInterruptionsBaseline) != 0) return false
        if (sleepTimeLongInterruptionsAverage.compareTo(other.sleepTimeLongInterruptionsAverage) != 0) return false
        if (scoreContinuityBaseline.compareTo(other.scoreContinuityBaseline) != 0) return false
        if (sleepContinuityAverage.compareTo(other.sleepContinuityAverage) != 0) return false
        if (scoreEfficiencyBaseline.compareTo(other.scoreEfficiencyBaseline) != 0) return false
        if (sleepEfficiencyAverage.compareTo(other.sleepEfficiencyAverage) != 0) return false
        if (scoreGroupRefreshBaseline.compareTo(other.scoreGroupRefreshBaseline) != 0) return false
        if (scoreRemBaseline.compareTo(other.scoreRemBaseline) != 0) return false
        if (scoreRemPercentAverage.compareTo(other.scoreRemPercentAverage) != 0) return false
        if (scoreN3Baseline.compareTo(other.scoreN3Baseline) != 0) return false
        if (scoreN3PercentAverage.compareTo(other.scoreN3PercentAverage) != 0) return false
        if (sleepAnalysisResultLastModifiedMillis != other.sleepAnalysisResultLastModifiedMillis) return false
        if (sleepScoreLastModifiedMillis != other.sleepScoreLastModifiedMillis) return false

        return true
    }

    // Folds each property into a running value with the usual multiplier of 31, in the same order
    // as equals. Int overflow wraps silently, which only mixes the bits further.
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + recordingDeviceModel.hashCode()
        // contentHashCode hashes the array elements. This still agrees with the identity check in
        // equals, since two objects that pass it share the same array instances and so get the
        // same content hash. The reverse need not hold: distinct arrays with equal contents hash
        // alike but do not make the objects equal.
        result = 31 * result + phases.contentHashCode()
        result = 31 * result + durations.contentHashCode()
        result = 31 * result + startTimes.contentHashCode()
        result = 31 * result + sleepStartTimeMs.hashCode()
        result = 31 * result + sleepEndTimeMs.hashCode()
        result = 31 * result + originalStartTimeMs.hashCode()
        result = 31 * result + originalEndTimeMs.hashCode()
        result = 31 * result + timezoneOffsetMinutes.hashCode()
        result = 31 * result + sleepDuration.hashCode()
        result = 31 * result + sleepGoal.hashCode()
        result = 31 * result + sleepQualityRate.hashCode()
        result = 31 * result + sleepStartOffset.hashCode()
        result = 31 * result + sleepEndOffset.hashCode()
        result = 31 * result + sleepCyclesCount.hashCode()
        result = 31 * result + phasesForUi.contentHashCode()
        result = 31 * result + durationsForUi.contentHashCode()
        result = 31 * result + startTimesForUi.contentHashCode()
        // Double and Float hashCode are bit-pattern based, which is the same notion of equality
        // the compareTo checks in equals use.
        result = 31 * result + sleepContinuity.hashCode()
        result = 31 * result + sleepContinuityIndexClass.hashCode()
        result = 31 * result + sleepFeedbackIndex.hashCode()
        result = 31 * result + timeSleptDuration.hashCode()
        result = 31 * result + sleepSpan.hashCode()
        result = 31 * result + interruptionsDuration.hashCode()
        result = 31 * result + sleepEfficiency.hashCode()
        result = 31 * result + longInterruptionsDuration.hashCode()
        result = 31 * result + lightSleepDuration.hashCode()
        result = 31 * result + remSleepDuration.hashCode()
        result = 31 * result + deepSleepDuration.hashCode()
        result = 31 * result + unknownSleepDuration.hashCode()
        result = 31 * result + sleepScore.hashCode()
        result = 31 * result + scoreGroupDuration.hashCode()
        result = 31 * result + scoreTimeLongInterruptions.hashCode()
        result = 31 * result + scoreContinuity.hashCode()
        result = 31 * result + scoreEfficiency.hashCode()
        result = 31 * result + scoreRem.hashCode()
        result = 31 * result + scoreN3.hashCode()
        result = 31 * result + scoreGroupSolidity.hashCode()
        result = 31 * result + scoreGroupRefresh.hashCode()
        result = 31 * result + scoreRate.hashCode()
        result = 31 * result + sleepScoreBaseline.hashCode()
        result = 31 * result + scoreSleepTimeBaseline.hashCode()
        result = 31 * result + sleepTimeAverage.hashCode()
        result = 31 * result + scoreGroupSolidityBaseline.hashCode()
        result = 31 * result + scoreTimeLongInterruptionsBaseline.hashCode()
        result = 31 * result + sleepTimeLongInterruptionsAverage.hashCode()
        result = 31 * result + scoreContinuityBaseline.hashCode()
        result = 31 * result + sleepContinuityAverage.hashCode()
        result = 31 * result + scoreEfficiencyBaseline.hashCode()
        result = 31 * result + sleepEfficiencyAverage.hashCode()
        result = 31 * result + scoreGroupRefreshBaseline.hashCode()
        result = 31 * result + scoreRemBaseline.hashCode()
        result = 31 * result + scoreRemPercentAverage.hashCode()
        result = 31 * result + scoreN3Baseline.hashCode()
        result = 31 * result + scoreN3PercentAverage.hashCode()
        result = 31 * result + sleepAnalysisResultLastModifiedMillis.hashCode()
        result = 31 * result + sleepScoreLastModifiedMillis.hashCode()
        return result
    }

    // Keeps the newer of the stored and the given stamp. With 1000 stored, passing 900 or 1000
    // changes nothing, and passing 1200 stores 1200. From the -1 default, any stamp of 0 or more
    // is accepted.
    fun updateSleepAnalysisResultLastModified(sleepAnalysisResultLastModifiedMillis: Long) {
        // The comparison is strict, so repeating the current stamp is a no-op rather than a write.
        if (sleepAnalysisResultLastModifiedMillis > this.sleepAnalysisResultLastModifiedMillis) {
            this.sleepAnalysisResultLastModifiedMillis = sleepAnalysisResultLastModifiedMillis
        }
    }

    // Applies the same forward-only rule to the score stamp. It is independent of the analysis
    // stamp, so updating one never touches the other.
    fun updateSleepScoreLastModified(sleepScoreLastModifiedMillis: Long) {
        if (sleepScoreLastModifiedMillis > this.sleepScoreLastModifiedMillis) {
            this.sleepScoreLastModifiedMillis = sleepScoreLastModifiedMillis
        }
    }
}
