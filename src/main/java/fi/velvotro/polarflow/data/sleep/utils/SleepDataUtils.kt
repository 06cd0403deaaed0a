/*
 * Turns sleep analysis results into the fields of a DetailedSleepData record, answers date and
 * sleep score baseline questions, and packs a run of nights into a sleep score history protobuf.
 * updateSleepData is the main path: it copies times from the result, calls updatePhases to build
 * the raw and UI hypnogram arrays, and then calls calculatePMSValues, which fills the evaluation
 * fields from those phases. toPbSleepScoreHistory reads those filled fields back, one value per
 * night, into parallel repeated fields. Callers outside dependency injection reach the hypnogram
 * and sleep score repositories through HiltEntryPoint, and several helpers block the calling
 * thread with runBlocking or blockingGet.
 */
package fi.velvotro.polarflow.data.sleep.utils

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import timeutil.DateTimeUtils

import dagger.hilt.android.EntryPointAccessors

import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.getSleepPhases
import fi.velvotro.polarflow.data.sleep.getStartTimeList
import fi.velvotro.polarflow.data.sleep.hasPhases
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepEvaluationResult
import fi.velvotro.polarmathsmart.sleep.sleepstages.model.SleepStageTimes
import fi.velvotro.remote.representation.protobuf.SleepScoreHistory.PbSleepScoreHistory
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState.PB_NONREM12
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState.PB_WAKE
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Years

import io.reactivex.rxjava3.core.Single

object SleepDataUtils {
    private const val TAG = "SleepDataUtils"
    const val DETAILED_SLEEP_DATE = "detailed_sleep_date"
    /**
     * Lowest count of scored nights in the look back window at which the baseline counts as valid;
     * exactly one scored night counts as still building.
     */
    private const val VALID_SLEEP_SCORE_NIGHTS_TO_DECIDE_BASELINE = 2

    /**
     * A sleep that ends at 18:00 or later is filed under the following day, so an end at 19:30
     * moves one day forward and an end at 07:00 keeps its own date.
     */
    fun getSleepDate(endDateTime: PbLocalDateTime): LocalDate {
        val hour = endDateTime.time.hour
        val pbDate = endDateTime.date
        val date = LocalDate(pbDate.year, pbDate.month, pbDate.day)
        return if (hour >= 18) {
            date.plusDays(1)
        } else {
            date
        }
    }

    /**
     * Uses the same 18:00 cut-off as the protobuf overload, so both give the same day for the same
     * wall-clock end time.
     */
    fun getSleepDate(endLocalDateTime: LocalDateTime): LocalDate {
        var date = endLocalDateTime.toLocalDate()
        val hoursSinceMidnightEnd = endLocalDateTime.hourOfDay

        if (hoursSinceMidnightEnd >= 18) {
            date = date.plusDays(1)
        }
        return date
    }

    @JvmStatic
    fun getSleepDataForUniqueDate(uniqueDay: String, sleepDataMap: Map<String, DetailedSleepData>): Array<DetailedSleepData?> {
        val dataList: MutableList<DetailedSleepData?> = ArrayList()
        // Parsing and printing the date again turns the input into the ISO yyyy-MM-dd form used as
        // the map key.
        val day = LocalDate.parse(uniqueDay)
        val detailedSleepData = sleepDataMap[day.toString()]
        dataList.add(detailedSleepData)
        return dataList.toTypedArray()
    }

    @JvmStatic
    fun getSleepDataForUniqueDateViaRepository(context: Context, uniqueDay: String): Array<DetailedSleepData?> {
        val dailySleepData: MutableList<DetailedSleepData?> = ArrayList()
        val firstDate = LocalDate.parse(uniqueDay)
        val repository = EntryPointAccessors.fromApplication(
            context,
            HiltEntryPoint::class.java,
        ).hypnogramRepository
        runBlocking {
            val sleepData = repository.getDetailedSleepDataByDate(firstDate)
            dailySleepData.add(sleepData)
        }
        return dailySleepData.toTypedArray()
    }

    @JvmStatic
    fun getUserAgeInYearsWhenSlept(birthday: LocalDate, sleepStartTimeMs: Long): Double {
        return Years.yearsBetween(birthday, LocalDate(sleepStartTimeMs)).years.toDouble()
    }

    @JvmStatic
    fun isOnlySleepPlus(detailedSleepData: DetailedSleepData?): Boolean {
        // True only for a non-null night with some recorded sleep that lacks HR sleep support.
        return detailedSleepData != null && detailedSleepData.sleepDuration > 0 && !detailedSleepData.isHrSleepSupported()
    }

    @JvmStatic
    fun isSleepScoreBaselineBuilding(context: Context): Boolean {
        // Counts up to yesterday, so the night being looked at today is left out of the window.
        val samplingDate = LocalDate.now().minusDays(1)
        // Exactly one scored night means the baseline is still building; zero counts as neither
        // building nor valid.
        return numberOfValidSleepScoreIn28DaysHistory(context, samplingDate).blockingGet() == 1
    }

    @JvmStatic
    fun isSleepScoreBaselineValid(context: Context): Boolean {
        val samplingDate = LocalDate.now().minusDays(1)
        return numberOfValidSleepScoreIn28DaysHistory(context, samplingDate).blockingGet() >= VALID_SLEEP_SCORE_NIGHTS_TO_DECIDE_BASELINE
    }

    @JvmStatic
    fun numberOfValidSleepScoreIn28DaysHistory(context: Context, toDate: LocalDate): Single<Int> {
        return Single.fromCallable {
            var numberOfValidSleepScores = 0
            runBlocking {
                val repository = EntryPointAccessors.fromApplication(
                    context,
                    HiltEntryPoint::class.java,
                ).sleepScoreRepository

                // The window runs from 28 days before toDate up to toDate.
                val sleepScores = repository.getSleepScoreDataInRange(
                    fromDate = toDate.minusDays(28),
                    toDate = toDate
                )

                // count the nights that have a sleep score
                for (score in sleepScores) {
                    // A night counts when the fourth destructuring component of its entry is
                    // positive.
                    if (score.component4() > 0) {
                        numberOfValidSleepScores++
                    }
                }
            }
            numberOfValidSleepScores
        }
    }

    @JvmStatic
    fun isValidSleepMeasurementResult(sleepScoreData: SleepScoreData?): Boolean {
        // A score of 0 or a null record both count as no valid measurement.
        return sleepScoreData != null && sleepScoreData.sleepScore >= 1
    }

    /**
     * Runs on the IO dispatcher and fills sleepData in place. Times must be set before the
     * duration, and phases before calculatePMSValues, which reads them.
     */
    suspend fun updateSleepData(
        birthday: LocalDate,
        sleepData: DetailedSleepData,
        result: PbSleepAnalysisResult,
    ) = withContext(Dispatchers.IO) {
        sleepData.sleepStartTimeMs = DateTimeUtils.toMillisWithOffset(result.sleepStartTime)
        sleepData.sleepEndTimeMs = DateTimeUtils.toMillisWithOffset(result.sleepEndTime)
        if (result.hasOriginalSleepRange()) {
            sleepData.originalStartTimeMs = DateTimeUtils.toMillisWithOffset(result.originalSleepRange.startTime)
            sleepData.originalEndTimeMs = DateTimeUtils.toMillisWithOffset(result.originalSleepRange.endTime)
        } else {
            // -1 marks that the result carried no original range.
            sleepData.originalStartTimeMs = -1
            sleepData.originalEndTimeMs = -1
        }
        // The offset is read from the start time only and is used for the whole night.
        sleepData.timezoneOffsetMinutes = result.sleepStartTime.timeZoneOffset
        // The start and end offsets are written only when present, so a missing one keeps the
        // value sleepData already held.
        if (result.hasSleepStartOffsetSeconds()) {
            sleepData.sleepStartOffset = result.sleepStartOffsetSeconds
        }
        if (result.hasSleepEndOffsetSeconds()) {
            sleepData.sleepEndOffset = result.sleepEndOffsetSeconds
        }
        // Milliseconds divided down to seconds; a sleep from 23:00 to 07:00 gives 28,800,000 ms
        // and so 28,800.
        sleepData.sleepDuration =
            ((sleepData.sleepEndTimeMs - sleepData.sleepStartTimeMs) / 1000).toInt()
        sleepData.sleepCyclesCount = result.sleepCyclesCount
        updatePhases(sleepData, result)
        sleepData.sleepGoal = result.sleepGoalMinutes
        if (result.hasUserSleepRating()) {
            sleepData.sleepQualityRate = result.userSleepRating.number
        } else {
            // -1 marks a night with no user rating.
            sleepData.sleepQualityRate = -1
        }
        // The birthday is passed as the date argument of calculatePMSValues.
        calculatePMSValues(birthday, sleepData)
        if (result.hasLastModified()) {
            sleepData.updateSleepAnalysisResultLastModified(
                DateTimeUtils.systemDateTimeToMillis(result.lastModified),
            )
        }
    }

    /**
     * Any exception is logged and swallowed, so fields set before the failure stay set and the
     * rest keep their earlier values.
     */
    internal fun calculatePMSValues(date: LocalDate, detailedSleepData: DetailedSleepData) {
        try {
            // Evaluate sleep and calculate sleep continuity
            var sleepEvaluationResult: SleepEvaluationResult? = null

            // HR-capable nights also get stage times; nights with only phases get evaluation
            // results alone. With neither, the result stays null and setSleepEvaluationResult
            // falls back to sleepDuration.
            if (detailedSleepData.isHrSleepSupported()) {
                val sleepFeedbackInfo = SleepPMSHelper.calculateSleepFeedbackInfo(date, detailedSleepData)
                sleepEvaluationResult = sleepFeedbackInfo.sleepEvaluationResult
                val sleepStageTimes = sleepFeedbackInfo.sleepStageTimes
                setSleepStageTimes(detailedSleepData, sleepStageTimes)
            } else if (detailedSleepData.hasPhases()) {
                sleepEvaluationResult = SleepPMSHelper.calculateSleepEvaluationResult(date, detailedSleepData)
            }
            setSleepEvaluationResult(detailedSleepData, sleepEvaluationResult)
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to calculate PMS values: $e")
        }
    }

    /**
     * Checks that the sleep data and the sleep score data have the same dates.
     * @param sleepData detailed sleep data
     * @param sleepScoreData sleep score data
     * @return true if all dates matches
     */
    private fun compareDatesWithSleepScoreData(sleepData: List<DetailedSleepData>, sleepScoreData: List<SleepScoreData>): Boolean {
        // The lists are compared in order, so the same dates in a different order, or lists of
        // different lengths, count as a mismatch.
        val sleepDataDates: MutableList<LocalDate> = ArrayList()
        for (sleepDataItem in sleepData) {
            sleepDataDates.add(sleepDataItem.date)
        }
        val sleepScoreDates: MutableList<LocalDate> = ArrayList()
        for (sleepScoreItem in sleepScoreData) {
            sleepScoreDates.add(LocalDate(sleepScoreItem.sleepResultDate))
        }
        // Two empty lists compare as equal, which is why the caller also checks for empty input.
        return sleepDataDates == sleepScoreDates
    }

    /**
     * Copies data from DetailedSleepData phases member to the UI phases member, so those can be
     * updated according to the filtering while the original phases data isn't changed.
     * @param detailedSleepData sleep data that will be used for the copy
     */
    private fun dropFilteredPhasesForUi(detailedSleepData: DetailedSleepData) {
        // Overwrites all three UI arrays, replacing anything updatePhases wrote to them during its
        // loop.
        val startList = detailedSleepData.getStartTimeList()
        detailedSleepData.startTimesForUi = DoubleArray(startList.size)
        for (i in startList.indices) {
            detailedSleepData.startTimesForUi[i] = startList[i]
        }
        val phasesList = detailedSleepData.getSleepPhases()
        detailedSleepData.durationsForUi = IntArray(phasesList.size)
        detailedSleepData.phasesForUi = IntArray(phasesList.size)
        for (i in phasesList.indices) {
            detailedSleepData.durationsForUi[i] = phasesList[i].first
            detailedSleepData.phasesForUi[i] = phasesList[i].second
        }
    }

    private fun getN3PercentValues(sleepDataList: List<DetailedSleepData>): List<Float> {
        val n3Range = ArrayList<Float>()
        for (item in sleepDataList) {
            // A negative input gives -1 as a missing marker. A sleepSpan of 0 also gives -1.
            val n3Reading = if (item.deepSleepDuration >= 0 && item.sleepSpan > 0) {
                item.deepSleepDuration.toFloat() / item.sleepSpan * 100
            } else {
                -1f
            }
            n3Range.add(n3Reading)
        }
        return n3Range
    }

    private fun getRemPercentValues(sleepDataList: List<DetailedSleepData>): List<Float> {
        val remRange = ArrayList<Float>()
        for (item in sleepDataList) {
            // Same rule as the N3 values: a negative REM duration or a span of 0 gives -1.
            val remReading = if (item.remSleepDuration >= 0 && item.sleepSpan > 0) {
                item.remSleepDuration.toFloat() / item.sleepSpan * 100
            } else {
                -1f
            }
            remRange.add(remReading)
        }
        return remRange
    }

    private fun getSleepEndTimeSeconds(sleepDataList: List<DetailedSleepData>): List<Int> {
        val sleepEndRange = ArrayList<Int>()
        for (item in sleepDataList) {
            if (item.sleepEndTimeMs < 0) {
                sleepEndRange.add(-1)
                continue
            }

            // Times are measured from the midnight that starts the day before the sleep date, so
            // they cover a 48 hour window.
            var secondsFromMidnightStart = item.date.minusDays(1).toDateTimeAtStartOfDay().millis
            secondsFromMidnightStart = item.sleepEndTimeMs - secondsFromMidnightStart
            // A sleep ending at 07:00 on its sleep date gives 31 × 3600 = 111,600 seconds.
            sleepEndRange.add(secondsFromMidnightStart.toInt() / 1000)
        }
        return sleepEndRange
    }

    private fun getSleepScoreOwnTargetValues(sleepScoreList: List<SleepScoreData>): List<Float> {
        val sleepScoreOwnTargetValues = ArrayList<Float>()
        for (item in sleepScoreList) {
            // One value per score record, in the same order as the records.
            sleepScoreOwnTargetValues.add(item.scoreSleepTimeOwnTarget)
        }
        return sleepScoreOwnTargetValues
    }

    private fun getSleepScoreRecommendedTargetValues(sleepScoreList: List<SleepScoreData>): List<Float> {
        val recommendedSleepScoreTargetValues = ArrayList<Float>()
        for (item in sleepScoreList) {
            recommendedSleepScoreTargetValues.add(item.scoreSleepTimeRecommendation)
        }
        return recommendedSleepScoreTargetValues
    }

    private fun getSleepStartTimeSeconds(sleepDataList: List<DetailedSleepData>): List<Int> {
        val sleepStartRange = ArrayList<Int>()
        for (item in sleepDataList) {
            if (item.sleepStartTimeMs < 0) {
                sleepStartRange.add(-1)
                continue
            }

            // A sleep starting at 23:00 on the day before the sleep date gives 23 × 3600 = 82,800
            // seconds.
            var secondsFromMidnightStart = item.date.minusDays(1).toDateTimeAtStartOfDay().millis
            secondsFromMidnightStart = item.sleepStartTimeMs - secondsFromMidnightStart
            sleepStartRange.add(secondsFromMidnightStart.toInt() / 1000)
        }
        return sleepStartRange
    }

    fun isSleepPlusStagesMissing(context: Context, sleepData: DetailedSleepData?): Boolean {
        // A missing night is never reported as missing stages.
        if (sleepData == null) return false

        val repository = EntryPointAccessors.fromApplication(
            context,
            HiltEntryPoint::class.java,
        ).hypnogramRepository

        // Blocks the calling thread while the repository checks whether the device used on that
        // date supports stages.
        val isSleepPlusStagesSupported = runBlocking {
            repository.deviceSupportsSleepPlusStages(sleepData.date)
        }
        // True when the device could record stages but this night holds only the plain Sleep Plus
        // data.
        return isSleepPlusStagesSupported && isOnlySleepPlus(sleepData)
    }

    /**
     * Merge duplicate phases together for UI.
     * Does not change the data model for original phases nor durations, only UI data.
     * @param detailedSleepData sleep data that will be updated
     */
    private fun mergeDuplicatePhasesForUi(detailedSleepData: DetailedSleepData) {
        // Walks from the last UI phase down to index 2, so indices 0 and 1 are never merged into.
        for (i in detailedSleepData.phasesForUi.size - 1 downTo 2) {
            // Skips entries already folded away (duration -1) and wake entries, so wake runs are
            // never merged.
            if (detailedSleepData.durationsForUi[i] == -1 || detailedSleepData.phasesForUi[i] == PB_WAKE.number) {
                continue
            }
            if (detailedSleepData.phasesForUi[i] == detailedSleepData.phasesForUi[i - 1]) {
                val duplicatePhase = detailedSleepData.phasesForUi[i]
                // Folds each step of the run into the earlier entry. With equal phases at 2, 3 and
                // 4 lasting 300, 60 and 120, index 3 becomes 180 and index 4 becomes -1, then
                // index 2 becomes 480 and index 3 becomes -1.
                for (j in i - 1 downTo 2) {
                    if (detailedSleepData.phasesForUi[j] != duplicatePhase) {
                        break
                    }
                    detailedSleepData.durationsForUi[j] = detailedSleepData.durationsForUi[j] + detailedSleepData.durationsForUi[j + 1]
                    detailedSleepData.durationsForUi[j + 1] = -1
                    // The start time cleared is two places after j, which keeps the start times in
                    // step with the cleared duration.
                    detailedSleepData.startTimesForUi[j + 2] = -1.0
                }
            }
        }
    }

    /**
     * A null result leaves the evaluation fields as they were and sets span and time slept to
     * sleepDuration.
     */
    private fun setSleepEvaluationResult(detailedSleepData: DetailedSleepData, sleepEvaluationResult: SleepEvaluationResult?) {
        if (sleepEvaluationResult != null) {
            detailedSleepData.sleepContinuity = sleepEvaluationResult.continuityIndex
            detailedSleepData.sleepFeedbackIndex = sleepEvaluationResult.oneNightFeedback
            if (!detailedSleepData.isHrSleepSupported()) {
                // Device doesn't support HR sleep stages
                detailedSleepData.timeSleptDuration = sleepEvaluationResult.sleepSpan.toInt()
                detailedSleepData.sleepSpan = sleepEvaluationResult.duration.toInt()
            } else {
                detailedSleepData.sleepSpan = sleepEvaluationResult.sleepSpan.toInt()
                detailedSleepData.timeSleptDuration = sleepEvaluationResult.duration.toInt()
            }
            detailedSleepData.interruptionsDuration = sleepEvaluationResult.totalInterruptionDuration.toInt()
            detailedSleepData.sleepEfficiency = sleepEvaluationResult.efficiency
            detailedSleepData.sleepContinuityIndexClass = sleepEvaluationResult.continuityIndexClass.toInt()
            detailedSleepData.longInterruptionsDuration = sleepEvaluationResult.longInterruptionDuration.toInt()
        } else {
            detailedSleepData.sleepSpan = detailedSleepData.sleepDuration
            detailedSleepData.timeSleptDuration = detailedSleepData.sleepDuration
        }
    }

    private fun setSleepStageTimes(detailedSleepData: DetailedSleepData, sleepStageTimes: SleepStageTimes) {
        detailedSleepData.deepSleepDuration = sleepStageTimes.deepSleepTime.toInt()
        detailedSleepData.lightSleepDuration = sleepStageTimes.lightSleepTime.toInt()
        detailedSleepData.remSleepDuration = sleepStageTimes.remSleepTime.toInt()
        detailedSleepData.unknownSleepDuration = sleepStageTimes.unknownSleepTime.toInt()
    }

    /**
     * Update phases data from the sleep analysis result (sleepwake-phases).
     * If sleep service supports HR sleep stages also filters/updates phases for UI.
     * @param detailedSleepData sleep data that will be updated
     * @param sleepAnalysisResult sleep analysis result
     */
    internal fun updatePhases(detailedSleepData: DetailedSleepData, sleepAnalysisResult: PbSleepAnalysisResult) {
        // With N entries, entry 0 is the start, entries 1 to N-2 each begin a phase, and entry N-1
        // only marks the end, giving N-2 phase slots.
        val numOfStartTimes = sleepAnalysisResult.sleepwakePhasesCount
        detailedSleepData.startTimes = DoubleArray(numOfStartTimes)
        detailedSleepData.startTimesForUi = DoubleArray(numOfStartTimes)
        if (numOfStartTimes > 0) {
            val numOfPhases = numOfStartTimes - 2
            detailedSleepData.phases = IntArray(numOfPhases)
            detailedSleepData.durations = IntArray(numOfPhases)
            detailedSleepData.phasesForUi = IntArray(numOfPhases)
            detailedSleepData.durationsForUi = IntArray(numOfPhases)
            // Add the first one as it always is 0
            detailedSleepData.startTimes[0] = 0.0
            detailedSleepData.startTimesForUi[0] = 0.0
            // Set when a short phase has been folded forward into the next one, so the next kept
            // phase keeps its pre-summed UI duration instead of overwriting it.
            var dropPreviousPhase = false
            // Starting with i = 1 as we added 0 and ending with second last, as it gives end of
            // last phase, but does not have its own start time and phase details
            for (i in 1 until numOfStartTimes - 1) {
                val phase = sleepAnalysisResult.getSleepwakePhases(i)
                val nextPhase = sleepAnalysisResult.getSleepwakePhases(i + 1)
                val duration = nextPhase.secondsFromSleepStart - phase.secondsFromSleepStart
                detailedSleepData.durations[i - 1] = duration
                val sleepwakeState = phase.sleepwakeState.number
                // A phase is short only on HR-capable data, when it lasts exactly 30 seconds, is
                // not wake, and is not a NONREM12 first phase; every other phase takes the keep
                // branch.
                if (!(
                        detailedSleepData.isHrSleepSupported() &&
                            (i != 1 || sleepwakeState != PB_NONREM12.number) &&
                            sleepwakeState != PB_WAKE.number &&
                            duration == 30
                        )
                ) {
                    // Not a short sleep stage, keep this phase
                    detailedSleepData.phases[i - 1] = sleepwakeState
                    detailedSleepData.startTimes[i] = phase.secondsFromSleepStart.toDouble()
                    detailedSleepData.startTimesForUi[i] = phase.secondsFromSleepStart.toDouble()
                    if (dropPreviousPhase) {
                        dropPreviousPhase = false
                    } else {
                        detailedSleepData.durationsForUi[i - 1] = detailedSleepData.durations[i - 1]
                    }
                    detailedSleepData.phasesForUi[i - 1] = detailedSleepData.phases[i - 1]
                } else if (i > 1 &&
                    detailedSleepData.phases[i - 2] != PB_WAKE.number &&
                    detailedSleepData.durationsForUi[i - 2] != -1
                ) {
                    // Short stage, drop this phase from UI phases
                    detailedSleepData.durationsForUi[i - 2] = detailedSleepData.durationsForUi[i - 2] + detailedSleepData.durations[i - 1]
                    detailedSleepData.durationsForUi[i - 1] = -1
                    detailedSleepData.phases[i - 1] = sleepwakeState
                    detailedSleepData.startTimes[i] = phase.secondsFromSleepStart.toDouble()
                    detailedSleepData.startTimesForUi[i] = -1.0
                } else if (nextPhase.sleepwakeState.number != PB_WAKE.number &&
                    numOfStartTimes > i + 2 &&
                    sleepAnalysisResult.getSleepwakePhases(i + 2).secondsFromSleepStart -
                    nextPhase.secondsFromSleepStart > 30
                ) {
                    // Short stage, drop this phase from UI phases
                    detailedSleepData.durationsForUi[i - 1] = -1
                    // A 30 s short phase before a 570 s phase leaves 600 s on the next UI slot;
                    // dropPreviousPhase stops the next iteration from overwriting that sum.
                    detailedSleepData.durationsForUi[i] = detailedSleepData.durations[i - 1] +
                        sleepAnalysisResult.getSleepwakePhases(i + 2).secondsFromSleepStart -
                        nextPhase.secondsFromSleepStart
                    dropPreviousPhase = true
                    detailedSleepData.phases[i - 1] = sleepwakeState
                    detailedSleepData.startTimes[i] = phase.secondsFromSleepStart.toDouble()
                    detailedSleepData.startTimesForUi[i] = -1.0
                } else {
                    // Short stage can't be merged to a neighbouring phase, don't drop this phase
                    detailedSleepData.phases[i - 1] = sleepwakeState
                    detailedSleepData.startTimes[i] = phase.secondsFromSleepStart.toDouble()
                    detailedSleepData.startTimesForUi[i] = phase.secondsFromSleepStart.toDouble()
                    if (dropPreviousPhase) {
                        dropPreviousPhase = false
                    } else {
                        detailedSleepData.durationsForUi[i - 1] = detailedSleepData.durations[i - 1]
                    }
                    detailedSleepData.phasesForUi[i - 1] = detailedSleepData.phases[i - 1]
                }
            }
            // The last entry gives the end time, which both start time arrays store in their final
            // slot.
            val endTime = sleepAnalysisResult.getSleepwakePhases(numOfStartTimes - 1)
                .secondsFromSleepStart.toDouble()
            detailedSleepData.startTimes[numOfStartTimes - 1] = endTime
            detailedSleepData.startTimesForUi[numOfStartTimes - 1] = endTime

            // Only HR-capable data can contain short phases, so only it needs the UI arrays
            // rebuilt and duplicate phases merged.
            if (detailedSleepData.isHrSleepSupported()) {
                // Data has short stages, filtered ones should be dropped from UI
                dropFilteredPhasesForUi(detailedSleepData)
                mergeDuplicatePhasesForUi(detailedSleepData)
            }
        } else {
            // No phases, set empty array for all phases/durations
            detailedSleepData.phases = IntArray(0)
            detailedSleepData.durations = IntArray(0)
            detailedSleepData.phasesForUi = IntArray(0)
            detailedSleepData.durationsForUi = IntArray(0)
        }
    }

    /**
     * Each repeated field gets one value per night in list order, so the sleep data and the score
     * lists must line up by date, which compareDatesWithSleepScoreData checks.
     */
    fun List<DetailedSleepData>.toPbSleepScoreHistory(sleepScores: List<SleepScoreData>): LocalDataBaseResult {
        // The date check runs first, but because two empty lists match, the emptiness checks are
        // what reject empty input.
        if (!compareDatesWithSleepScoreData(this, sleepScores) ||
            this.isEmpty() ||
            sleepScores.isEmpty()
        ) {
            return LocalDataBaseResult.NoLocalData
        }
        // The history is stamped with the current system time as its last modified value.
        val pbSleepScoreHistory = PbSleepScoreHistory.newBuilder().setLastModified(
            DateTimeUtils.nowSystemDateTime(),
        )
            .addAllSleepScoreValues(this.map { it.sleepScore })
            .addAllSleepScoreOwnTargetValues(getSleepScoreOwnTargetValues(sleepScores))
            .addAllSleepScoreRecommendedTargetValues(getSleepScoreRecommendedTargetValues(sleepScores))
            .addAllScoreGroupSolidityValues(this.map { it.scoreGroupSolidity })
            .addAllScoreTimeLongInterruptionsValues(this.map { it.scoreTimeLongInterruptions })
            .addAllScoreContinuityValues(this.map { it.scoreContinuity })
            .addAllScoreEfficiencyValues(this.map { it.scoreEfficiency })
            .addAllScoreGroupRefreshValues(this.map { it.scoreGroupRefresh })
            .addAllSleepScoreRemValues(this.map { it.scoreRem })
            .addAllSleepScoreN3Values(this.map { it.scoreN3 })
            .addAllSleepTimeSecondsValues(this.map { it.sleepDuration })
            .addAllSleepTimeLongInterruptionsValues(this.map { it.longInterruptionsDuration })
            .addAllSleepContinuityValues(this.map { it.sleepContinuity.toFloat() })
            .addAllSleepEfficiencyValues(this.map { it.sleepEfficiency.toFloat() })
            .addAllSleepRemPercentValues(getRemPercentValues(this))
            .addAllSleepN3PercentValues(getN3PercentValues(this))
            .addAllSleepStart48HSeconds(getSleepStartTimeSeconds(this))
            .addAllSleepEnd48HSeconds(getSleepEndTimeSeconds(this)).build()
        // Serialized to bytes, ready for storage.
        return LocalDataBaseResult.Success(
            pbSleepScoreHistory.toByteArray(),
        )
    }

    /**
     ** Entry point
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        /**
         * Gives non-injected callers such as this object the singleton hypnogram repository via
         * EntryPointAccessors.
         */
        val hypnogramRepository: HypnogramRepository
        /**
         * Used by numberOfValidSleepScoreIn28DaysHistory to read the scores of the look back
         * window.
         */
        val sleepScoreRepository: SleepScoreRepository
    }
}
