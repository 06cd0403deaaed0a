/*
 * Loads one orthostatic test by its ISO-8601 key and publishes it as a LegRecoveryTestResultView.
 * getViewModel reads the test from the repository and converts its average RR intervals in
 * milliseconds to heart rates. It compares each rate with its long-term average and builds the
 * result rows. It then fetches the surrounding four weeks of tests, and OrthostaticTestUtils turns
 * them into a recovery status that also sets the feedback tone.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import kotlin.math.roundToInt

class OrthostaticTestViewModel(private val repository: OrthostaticTestRepository, private val iso8601Date: String) :
    ViewModel(),
    TestResultViewModelProvider {
    override fun setAnalytics(analytics: Analytics) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_OPEN_ORTHOSTATIC_TEST)
    }

    override fun getKey(): String = iso8601Date

    /**
     * Every getViewModel call shares this LiveData, and each call starts a new load that
     * overwrites its value.
     */
    private val resultLiveData = MutableLiveData<LegRecoveryTestResultView>()
    override fun getViewModel(): LiveData<LegRecoveryTestResultView> {
            // The LiveData is returned at once and filled later by the coroutine. If the
            // repository finds no test for the date, the coroutine returns early and the value is
            // never set.
            viewModelScope.launch {
                val testIsoDate = DateTime.parse(iso8601Date)
                val testResult = repository.getOrthostaticTestResultByDate(testIsoDate) ?: return@launch
                val heartRateSupine = rrToBpm(testResult.rrAvgSupine)
                val heartRateStanding = rrToBpm(testResult.rrAvgStand)
                val heartRateMinStanding = rrToBpm(testResult.rrMinAfterStandup)
                val longTermSupine = rrToBpm(testResult.rrLongTermAvgSupine)
                val longTermStanding = rrToBpm(testResult.rrLongTermAvgStand)
                val longTermMinStanding = rrToBpm(testResult.rrLongTermAvgMinAfterStandup)
                val heartRateRest = testResult.rmssdStanding?.toInt()
                val ans = testResult.rmssdSupine?.toInt()
                // A positive deviation means today's heart rate is above the long-term one; supine
                // 62 bpm against 60 gives +2.
                val deviationSuppine = (heartRateSupine - longTermSupine)
                val deviationStanding = (heartRateStanding - longTermStanding)
                val deviationMinStanding = (heartRateMinStanding - longTermMinStanding)

                // The sign is always shown: 3 becomes (+3), -2 becomes (-2) and 0 becomes (+0).
                fun formatDelta(delta: Int) = String.format("(%+d)", delta)

                val deviationSupineItem = OrthoDeviationAltItem(
                    formatDelta(deviationSuppine), heartRateSupine.toString()
                )
                val deviationMinStandingItem = OrthoDeviationItem(
                    formatDelta(deviationMinStanding), heartRateMinStanding.toString()
                )

                val deviationStandingItem = OrthoDeviationExtraItem(
                    formatDelta(deviationStanding), heartRateStanding.toString()
                )

                // Both RMSSD rows appear only when both RMSSD values exist; otherwise the list
                // holds just the three heart-rate rows.
                val heartRateRestItem = if (heartRateRest != null && ans != null) OrthoValueItem(ans.toString()) else null

                val ansItem = if (heartRateRest != null && ans != null) ContinuousTestItem(heartRateRest.toString()) else null

                val testResults: MutableList<TestResultItem> = ArrayList()
                testResults.add(deviationSupineItem)
                heartRateRestItem?.let { it -> testResults.add(it) }
                testResults.add(deviationMinStandingItem)
                testResults.add(deviationStandingItem)
                if (ansItem != null) testResults.add(ansItem)

                // The test day is the start of its UTC day, which matches the UTC dates that
                // OrthostaticTestUtils uses as window keys.
                val testDate: DateTime =
                    DateTime.parse(testResult.startTime, ISODateTimeFormat.dateTime().withZoneUTC())
                        .withTimeAtStartOfDay()

                val orthostaticTestFeedback = getOrthostaticTestFeedback(testDate)

                // This when has no else branch, so a new RecoveryStatus constant stops it
                // compiling until the constant is mapped.
                val feedbackType = when (orthostaticTestFeedback) {
                    RecoveryStatus.RECOVERED -> TestResultFeedbackType.POSITIVE
                    RecoveryStatus.UNRECOVERED -> TestResultFeedbackType.NEGATIVE
                    RecoveryStatus.NOT_AVAILABLE -> TestResultFeedbackType.NEUTRAL
                }

                resultLiveData.value = LegRecoveryTestResultView(orthostaticTestFeedback, feedbackType, testResult.startTime, testResults)
            }
            return resultLiveData
        }

    override fun getSecondaryViewModel(): LiveData<LegRecoveryTestResultView> {
            val secondaryResultLiveData = MutableLiveData<LegRecoveryTestResultView>()
            return secondaryResultLiveData
        }

    private fun rrToBpm(rrValue: Int): Int {
        // Converts an RR interval in ms to beats per minute: 800 gives 75, and 857 gives 70.01,
        // rounded to 70. Zero gives Infinity, which roundToInt turns into Int.MAX_VALUE.
        val longTermAverage = 60000f / rrValue
        return longTermAverage.roundToInt()
    }

    private suspend fun getOrthostaticTestFeedback(testDate: DateTime): RecoveryStatus {
        // The query spans from 28 days before the test day to the next day, which covers the 29
        // slots built by buildLast29Days.
        val fourWeeksBack = testDate.minusWeeks(4)
        val oneDayAfter = testDate.plusDays(1)
        val recentOrthostaticTests = repository.getOrthostaticTestResultsInRange(fourWeeksBack, oneDayAfter)
        val testLocalDate: LocalDate = testDate.toLocalDate()
        val orthostaticTestsMapToLast29Days = OrthostaticTestUtils.buildLast29Days(testLocalDate, recentOrthostaticTests)
        return OrthostaticTestUtils.feedbackFromTests(orthostaticTestsMapToLast29Days)
    }
}
