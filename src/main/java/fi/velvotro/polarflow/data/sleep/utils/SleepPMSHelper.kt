/*
 * Feeds DetailedSleepData into the PMS sleep library, once for a sleep evaluation and once for
 * sleep structure feedback. Both public functions build their inputs through the same helpers:
 * start times with negatives dropped, the phase list, the user's age at the sleep end time, the
 * sleep goal and a mapped quality rate. Each call creates a new analyzer or calculator.
 */
package fi.velvotro.polarflow.data.sleep.utils

import fi.velvotro.polarflow.data.sleep.getPhaseList
import fi.velvotro.polarflow.data.sleep.getSleepGoalSeconds
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.Hypnogram
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepAnalyzerAndroidImpl
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepEvaluationResult
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepQualityRate
import fi.velvotro.polarmathsmart.sleep.sleepstages.SleepStructureCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.sleep.sleepstages.model.SleepFeedbackInfo
import org.joda.time.LocalDate

object SleepPMSHelper {

    /**
     * Evaluate the sleep with its phases using PMS library.
     */
    @JvmStatic
    fun calculateSleepEvaluationResult(birthday: LocalDate, sleepData: DetailedSleepData): SleepEvaluationResult {
        val sleepAnalyser = SleepAnalyzerAndroidImpl()
        // Unlike the structure feedback call, the evaluation also receives the start and end
        // offsets.
        return sleepAnalyser.evaluateSleepWithSleepPhases(
            getStartTimeListForPms(sleepData),
            sleepData.getPhaseList(),
            sleepData.sleepStartOffset,
            sleepData.sleepEndOffset,
            SleepDataUtils.getUserAgeInYearsWhenSlept(birthday, sleepData.sleepEndTimeMs),
            sleepData.getSleepGoalSeconds(),
            getPMSQualityRate(sleepData)
        )
    }

    /**
     * Calculate sleep structure feedback using PMS library.
     */
    @JvmStatic
    fun calculateSleepFeedbackInfo(birthday: LocalDate, sleepData: DetailedSleepData): SleepFeedbackInfo {
        val calculator = SleepStructureCalculatorAndroidImpl()
        // Start times and phases are wrapped together in a Hypnogram here rather than passed
        // separately.
        return calculator.sleepStructureFeedbackMain(
            Hypnogram(
                getStartTimeListForPms(sleepData),
                sleepData.getPhaseList()
            ),
            SleepDataUtils.getUserAgeInYearsWhenSlept(birthday, sleepData.sleepEndTimeMs),
            sleepData.getSleepGoalSeconds(),
            getPMSQualityRate(sleepData)
        )
    }

    /**
     * Get PMS library sleep quality rate from DetailedSleepData object.
     */
    private fun getPMSQualityRate(sleepData: DetailedSleepData): SleepQualityRate {
        // Values 0 to 4 map in order from sleeping poorly to sleeping well; any other value,
        // including a negative one, means no answer.
        return when (sleepData.sleepQualityRate) {
            0 -> SleepQualityRate.SLEEP_POORLY
            1 -> SleepQualityRate.SLEEP_RATHER_POORLY
            2 -> SleepQualityRate.SLEEP_NOT_POORLY_NOR_WELL
            3 -> SleepQualityRate.SLEEP_RATHER_WELL
            4 -> SleepQualityRate.SLEEP_WELL
            else -> SleepQualityRate.ANSWER_NOT_AVAILABLE
        }
    }

    /**
     * Drops negative start times before they are passed to the PMS library.
     */
    private fun getStartTimeListForPms(sleepData: DetailedSleepData): List<Double> {
        // Keeps the remaining times in order, e.g. [-30.0, 0.0, 120.5] gives [0.0, 120.5]; only
        // start times are filtered, and the phase list is passed unchanged.
        return ArrayList<Double>().also {
            sleepData.startTimes.forEach { startTime ->
                if (startTime >= 0) {
                    it.add(startTime)
                }
            }
        }
    }
}
