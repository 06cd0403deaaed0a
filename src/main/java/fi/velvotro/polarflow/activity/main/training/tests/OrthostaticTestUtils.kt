/*
 * Turns stored orthostatic test results into a recovery status. A caller first calls
 * buildLast29Days to map the tests onto a fixed 29-slot window that ends on the test day. That
 * method keeps one test per UTC date through latestTestByDate. feedbackFromTests then turns the
 * window into supine and standing RMSSD pairs and passes them to the RecoveryPro calculator
 * through calculateRecoveryStatus.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestResultData
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.RecoveryProCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestData
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestType
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

object OrthostaticTestUtils {
    private fun calculateRecoveryStatus(
        hrvTestDataForLastMonth: HrvTestData<List<Double?>>,
        indicesToExclude: List<Boolean>
    ): RecoveryStatus {
        val recoveryProCalculator = RecoveryProCalculatorAndroidImpl()

        var recoveryStatus: RecoveryStatus = RecoveryStatus.NOT_AVAILABLE
        // Any exception from the calculator is logged and treated as no result, so the method
        // returns NOT_AVAILABLE instead of throwing.
        val cardioRecoveryStatus = try {
            recoveryProCalculator.calculateCardioRecoveryLevel(hrvTestDataForLastMonth, HrvTestType.ORTHOSTATIC_TEST, indicesToExclude)
        } catch (ex: Exception) {
            Logger.error("OrthostaticTestUtils", "calculateOrthostaticTestFeedback fail: ", ex)
            null
        }

        if (cardioRecoveryStatus != null) {
            val receivedDailyRecoveryStatus = cardioRecoveryStatus.dailyRecoveryStatus
            if (!receivedDailyRecoveryStatus.isNullOrEmpty()) {
                // Only the last entry of dailyRecoveryStatus is used; a null or empty list leaves
                // NOT_AVAILABLE.
                recoveryStatus = receivedDailyRecoveryStatus[receivedDailyRecoveryStatus.size - 1]
            }
        }
        return recoveryStatus
    }

    // When a day has several tests, the one with the earliest start time is kept
    fun latestTestByDate(orthostaticTestList: List<OrthostaticTestResultData>): Map<LocalDate, OrthostaticTestResultData> {
        val latestTestPerDay = mutableMapOf<LocalDate, OrthostaticTestResultData>()
        for (test in orthostaticTestList) {
            // Dates are taken in UTC, so a start time of 01:00 at offset +02:00 is 23:00 UTC and
            // counts for the previous day. A malformed startTime makes parse throw, and nothing
            // here catches it.
            val localDate = LocalDate.parse(test.startTime, ISODateTimeFormat.dateTime().withZoneUTC())
            if (latestTestPerDay.containsKey(localDate)) {
                if (LocalDateTime.parse(test.startTime, ISODateTimeFormat.dateTime().withZoneUTC()).isBefore(LocalDateTime.parse(latestTestPerDay[localDate]?.startTime, ISODateTimeFormat.dateTime().withZoneUTC()))
                ) {
                    latestTestPerDay[localDate] = test
                }
            } else {
                latestTestPerDay[localDate] = test
            }
        }
        return latestTestPerDay
    }

    fun buildLast29Days(testDate: LocalDate, orthostaticTestList: List<OrthostaticTestResultData>): List<OrthostaticTestResultData?> {
        // Slot 28 is testDate and slot 0 is 28 days earlier; days without a test stay null.
        val orthostaticTestsForLast29Days: MutableList<OrthostaticTestResultData?> =
            MutableList(29) { null }

        val latestTestsByDate = latestTestByDate(orthostaticTestList)
        var daysChecked = testDate
        for (index in orthostaticTestsForLast29Days.size - 1 downTo 0) {
            if (latestTestsByDate.containsKey(daysChecked)) {
                orthostaticTestsForLast29Days[index] = latestTestsByDate[daysChecked]
            }
            // Stepping back one day per slot fills the window from newest to oldest, so testDate
            // minus 3 days lands in slot 25.
            daysChecked = daysChecked.minusDays(1)
        }
        return orthostaticTestsForLast29Days
    }

    fun feedbackFromTests(orthostaticTestsFor29days: List<OrthostaticTestResultData?>): RecoveryStatus {
        // The pair of -1.0 values marks a day with no usable test, and every slot starts with it.
        val invalidRR = listOf(-1.0, -1.0)
        val hrvDataForLastMonth: MutableList<List<Double?>> =
            MutableList(29) { invalidRR }

        orthostaticTestsFor29days.forEachIndexed { i, test ->
            val rmsSspineVal = test?.rmssdSupine?.toDouble() ?: null
            val rmssStandingVal = test?.rmssdStanding?.toDouble() ?: null
            // A day keeps the marker unless both RMSSD values are present, and each filled slot
            // holds [supine, standing]. An input longer than 29 entries would overflow the list at
            // index 29.
            if (rmsSspineVal != null && rmssStandingVal != null) {
                hrvDataForLastMonth[i] = listOf(rmsSspineVal, rmssStandingVal)
            }
        }

        val data = HrvTestData(hrvDataForLastMonth)
        // All false, so no day is excluded from the calculation.
        val indicesToExclude = MutableList(29) { false }
        return calculateRecoveryStatus(data, indicesToExclude)
    }
}
