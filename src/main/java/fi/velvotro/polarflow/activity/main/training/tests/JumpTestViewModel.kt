/*
 * Loads one stored jump test by its start-time string, turns it into a display item that matches
 * the test's type, and can delete that test. getViewModel starts a coroutine that parses the date,
 * queries the repository, sets loadStatus, records the unit flag and test type, then builds a
 * squat, continuous or leg recovery item and posts it to testData. For COUNTER tests it also reads
 * the 28 days before the test day to work out a recovery status and a baseline value. setAnalytics
 * reads testType, so it relies on a load having finished first, and getSecondaryViewModel deletes
 * by the same start time.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository
import fi.velvotro.polarflow.data.jumptest.JumpTestResultData
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Jump test view model
 */
class JumpTestViewModel(
    private val repository: JumpTestRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val iso8601Date: String
) : ViewModel(), TestResultViewModelProvider {

    /**
     * This is set only by a successful load in getViewModel, and as a lateinit it throws if it is
     * read before then.
     */
    private lateinit var testType: JumpTestType
    /**
     * This flag is passed to every formatter below. It stays false until a load reads the user
     * preferences.
     */
    private var useMetric: Boolean = false

    private var loadStatus = MutableLiveData<JumpTestLoadStatus>()
    /**
     * The same instance is returned by every getViewModel call, so existing observers also receive
     * the results of later loads.
     */
    private val testData = MutableLiveData<RecoveryTestItem>()

    /**
     * The leg recovery event is logged only for COUNTER tests, and only once testType has been
     * loaded.
     */
    override fun setAnalytics(analytics: Analytics) {
        if (testType == JumpTestType.COUNTER) {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_OPEN_LEG_RECOVERY_TEST)
        }
    }

    /**
     * Get load status live data
     */
    fun getLoadStatus(): MutableLiveData<JumpTestLoadStatus> = loadStatus

    /**
     * Get ViewModel live data of [RecoveryTestItem]
     *
     * @return LiveData
     */
    override fun getViewModel(): LiveData<RecoveryTestItem> {
        // Each call launches a new load that viewModelScope cancels when the ViewModel is cleared.
        // The returned LiveData stays empty until the coroutine posts a value.
        viewModelScope.launch {
            val time = DateTime.parse(iso8601Date)
            val result = repository.getJumpTestResultByDate(time)
            // If no test exists for the date, only the failure status is posted and testData keeps
            // whatever value it had before.
            if (result == null) {
                loadStatus.value = JumpTestLoadStatus.FAILED_TO_LOAD
            } else {
                loadStatus.value = JumpTestLoadStatus.OK
                useMetric = JumpTestDataUtils.getUserImperialStatus(userPreferencesRepository)
                testType = result.testType
                // The when covers all three types. The COUNTER branch suspends again for the range
                // query in getLegRecoveryTestFeedback.
                val resultItem = when (testType) {
                    JumpTestType.SQUAT -> buildSquatResult(result)
                    JumpTestType.COUNTER -> getLegRecoveryTestDataItems(result)
                    JumpTestType.CONTINUOUS -> buildContinuousResult(result)
                }
                testData.value = resultItem
            }
        }
        return testData
    }

    /**
     * Get unique test key
     *
     * @return Jump test start time as ISO8601 string
     */
    override fun getKey(): String = iso8601Date

    /**
     * Delete test from storage
     *
     * @return LiveData as a flag to indicate successful deletion
     */
    override fun getSecondaryViewModel(): LiveData<Boolean> {
        // A fresh LiveData is made on each call, and it receives the repository's deletion result
        // once, after the coroutine finishes.
        val deleteResult = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val time = DateTime.parse(iso8601Date)
            deleteResult.value = repository.setJumpTestDeletedByStartTime(time)
        }
        return deleteResult
    }

    private fun buildSquatResult(it: JumpTestResultData): RecoveryTestItem =
        DefaultRecoveryItem(it.startTime, buildSquatJumpItems(it, useMetric))

    private fun buildSquatJumpItems(
        data: JumpTestResultData,
        isMetric: Boolean
    ): List<TestResultItem> {

        val resultList = mutableListOf<TestResultItem>()
        // Rows are built only when there are exactly three jumps; any other count returns an empty
        // list.
        if (data.jumpCount == 3) {
            val (_, jumpList) = JumpTestDataUtils.calculateJumpHeights(data.jumps)
            val jump1 = JumpTestDataUtils.formatHeight(jumpList[0], isMetric)
            val jump2 = JumpTestDataUtils.formatHeight(jumpList[1], isMetric)
            val jump3 = JumpTestDataUtils.formatHeight(jumpList[2], isMetric)
            // The best jump is chosen by strict greater-than, so ties keep the earlier index; for
            // example, heights 30, 32, 32 give maxIndex "2".
            var max = jumpList[0]
            var maxIndex = "1"
            if (jumpList[1] > max) {
                max = jumpList[1]
                maxIndex = "2"
            }
            if (jumpList[2] > max) {
                max = jumpList[2]
                maxIndex = "3"
            }

            // The best-jump row uses formatHeightDisplay, while the single-jump rows use
            // formatHeight.
            val maxFormattedValue = JumpTestDataUtils.formatHeightDisplay(max, isMetric)
            resultList.add(CountBaselineTestItem(maxFormattedValue, maxIndex, isMetric))
            resultList.add(TopicCountTestItem(jump1, "1", isMetric))
            resultList.add(TopicCountTestItem(jump2, "2", isMetric))
            resultList.add(TopicCountTestItem(jump3, "3", isMetric))
        }
        return resultList
    }

    private fun buildContinuousResult(it: JumpTestResultData): RecoveryTestItem {
        val resultList = mutableListOf<TestResultItem>()
        // This is the mean of the per-jump heights, dividing their sum by jumpCount; for example,
        // 10 jumps summing to 250 give 25.
        val contTimeAvg = JumpTestDataUtils.calculateJumpHeights(it.jumps).second.sum() /
            it.jumpCount
        val jumpIndex = JumpTestDataUtils.calculateJumpIndex(it)
        // Rows are added in this order: jump index, duration in seconds, average height, jump
        // count.
        resultList.add(AverageTestItem(JumpTestDataUtils.formatWeight(jumpIndex, useMetric), useMetric))
        resultList.add(DurationResultItem(it.contJumpDurationSeconds.toString()))
        resultList.add(HeightTestResultItem(JumpTestDataUtils.formatHeight(contTimeAvg, useMetric), useMetric))
        resultList.add(CountTestResultItem(it.jumpCount.toString()))
        return JumpResultSummaryItem(it.startTime, resultList)
    }

    private suspend fun getLegRecoveryTestDataItems(it: JumpTestResultData): RecoveryStatusItem {
        val (status, baseline) = getLegRecoveryTestFeedback(it)
        // Maps each recovery status to a feedback tone: not available is neutral, unrecovered is
        // negative and recovered is positive.
        val feedbackType = when (status) {
            RecoveryStatus.NOT_AVAILABLE -> TestResultFeedbackType.NEUTRAL
            RecoveryStatus.UNRECOVERED -> TestResultFeedbackType.NEGATIVE
            RecoveryStatus.RECOVERED -> TestResultFeedbackType.POSITIVE
        }
        return RecoveryStatusItem(
            status,
            feedbackType,
            it.startTime,
            buildRecoveryJumpItems(it, baseline, useMetric)
        )
    }

    private suspend fun getLegRecoveryTestFeedback(data: JumpTestResultData): Pair<RecoveryStatus, Double> {
        // The window ends at 23:59:59 on the day before the test, so the test's own day is left
        // out of the baseline.
        val endDateTime = DateTime.parse(data.startTime)
            .minusDays(1)
            .withHourOfDay(23)
            .withMinuteOfHour(59)
            .withSecondOfMinute(59)
        // Going back four weeks and forward one day, then snapping to midnight, gives 28 whole
        // days. For a test on day D, the window runs from D−28 at 00:00:00 to D−1 at 23:59:59.
        val startDateTime = endDateTime
            .minusWeeks(4)
            .plusDays(1)
            .withHourOfDay(0)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
        val resultsInRange = repository.getJumpTestResultsInRange(startDateTime, endDateTime)
        val groupedJumpTestsByDay = JumpTestDataUtils.groupJumpTestsByDay(
            startDateTime, endDateTime, resultsInRange)
        // Returns the recovery status, and the baseline value that buildRecoveryJumpItems compares
        // with today's best jump.
        return JumpTestDataUtils.calculateRecoveryStatus(data, groupedJumpTestsByDay)
    }

    private fun buildRecoveryJumpItems(
        data: JumpTestResultData,
        previousDayIndex: Double,
        isMetric: Boolean
    ): List<TestResultItem> {

        val resultList = mutableListOf<TestResultItem>()
        if (data.jumpCount == 3) {
            val (maxJumpIndex, jumpList) = JumpTestDataUtils.calculateJumpHeights(data.jumps)
            val jump1 = JumpTestDataUtils.formatHeight(jumpList[0], isMetric)
            val jump2 = JumpTestDataUtils.formatHeight(jumpList[1], isMetric)
            val jump3 = JumpTestDataUtils.formatHeight(jumpList[2], isMetric)
            val maxFormattedValue = JumpTestDataUtils.formatHeight(maxJumpIndex, isMetric)
            val formattedPreviousDayJumpIndex = JumpTestDataUtils.formatHeight(previousDayIndex, isMetric)

            // Formatted strings are compared first, so values that display the same show only the
            // bracketed baseline. Otherwise a positive baseline below today's best gets "<", one
            // above it gets ">", and a zero or negative baseline shows nothing. For example, a
            // baseline of 29.8 against a best of 31.2 gives the formatted baseline followed by "
            // <".
            val statusString = when {
                maxFormattedValue == formattedPreviousDayJumpIndex -> "($formattedPreviousDayJumpIndex)"
                previousDayIndex > 0 && previousDayIndex < maxJumpIndex -> "($formattedPreviousDayJumpIndex <)"
                previousDayIndex > 0 && previousDayIndex > maxJumpIndex -> "($formattedPreviousDayJumpIndex >)"
                else -> ""
            }

            // The baseline row comes first, followed by the three jumps in the order they were
            // performed.
            resultList.add(BaselineTestItem(maxFormattedValue, statusString, isMetric))
            resultList.add(TopicCountTestItem(jump1, "1", isMetric))
            resultList.add(TopicCountTestItem(jump2, "2", isMetric))
            resultList.add(TopicCountTestItem(jump3, "3", isMetric))
        }

        return resultList
    }
}
