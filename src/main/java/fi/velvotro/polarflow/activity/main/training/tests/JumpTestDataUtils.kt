/*
 * Turns jump test records into display strings and derived values. Weights and heights are
 * formatted with truncating DecimalFormat patterns, tests are grouped into one list per calendar
 * day, and flight times are turned into heights by an external calculator. calculateRecoveryStatus
 * builds on these pieces: it takes per-day lists covering at least 28 days, such as those from
 * groupJumpTestsByDay, reduces each day to its best height through calculateJumpHeights, and
 * passes the series to calculateRecovery. The object holds no mutable state, and each call creates
 * its own calculators and formatters.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.jumptest.Jump
import fi.velvotro.polarflow.data.jumptest.JumpTestResultData
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarmathsmart.tests.jumptest.JumpTestCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.tests.jumptest.model.JumpTestResult
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.RecoveryProCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.MuscleRecoveryStatus
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * Class for doing calculations and formatting (text) for JumpTest.
 * Space is for: dates, weight, height, and other caculation from given data.
 */

object JumpTestDataUtils {


    // Last muscle recovery level and last baseline value, or NOT_AVAILABLE and -1.0 if unavailable
    private fun calculateRecovery(heights: List<Double>, heightBools: List<Boolean>) : Pair<RecoveryStatus,Double> {

        // If the calculator throws, the exception is logged and the defaults stay, so callers get
        // NOT_AVAILABLE and -1.0 instead of a failure. A null or empty output list leaves only its
        // own default in place.
        val rpro = RecoveryProCalculatorAndroidImpl()
        var recoveryStatus : MuscleRecoveryStatus? = null
        var recoveryMax = RecoveryStatus.NOT_AVAILABLE
        var recoveryReadiness = -1.0
        try {
            recoveryStatus = rpro.calculateMuscleRecoveryLevel(heights, heightBools)
        } catch (e: Exception) {
          Logger.error(tag,"calculateMuscleRecoveryLevel fail: ", e)
        }

        if (recoveryStatus != null) {

            val muscleRecoveryLevels: MutableList<RecoveryStatus>? = recoveryStatus.muscleRecoveryLevels
            if (muscleRecoveryLevels != null && muscleRecoveryLevels.isNotEmpty()) {
                recoveryMax = muscleRecoveryLevels.last()


            }

            val baseLineList = recoveryStatus.baselineValues
            if (baseLineList != null && baseLineList.isNotEmpty()) {
                recoveryReadiness = baseLineList.last()
            }
        }
        return Pair(recoveryMax,recoveryReadiness)
    }


    /**
     * formatWeight multiplies by this value only when its flag is true.
     */
    const val KGTOLBS = 0.45359237

    private const val tag = "JumpTestDataUtils"// log tag

    // Get weight in grams and isStatMetricSystem
    @JvmStatic
    fun formatWeight(weightGrams: Double, isStatMetricSystem: Boolean): String { // unit from application
        // RoundingMode.DOWN truncates. With the flag true, 80.0 becomes 80.0 * 0.45359237 =
        // 36.287..., shown as "36.28". With the flag false, 72.456 is shown as "72.45".
        val weightDecimal = DecimalFormat("0.00")
        weightDecimal.roundingMode = RoundingMode.DOWN
        return weightDecimal.format(
            if (isStatMetricSystem) {
                weightGrams * KGTOLBS
            } else {
                weightGrams // unchanged
            }
        )
    }

    @JvmStatic
    fun formatHeight(heightCm: Double, isStatMetricSystem: Boolean): String {

        var heightToDisplay: Double? = null
        // The flag picks both the conversion and the pattern. With the flag true, 180 cm gives 1.8
        // / 0.0254 = 70.866..., shown as "70.8". With the flag false, 180.9 is truncated to "180".
        val heightDecimalIn = DecimalFormat("0.0")
        val heightDecimalCm = DecimalFormat("0")
        heightDecimalCm.roundingMode = RoundingMode.DOWN
        heightDecimalIn.roundingMode = RoundingMode.DOWN

        // heightCm -> inches if unit is inches.
        heightToDisplay = if (isStatMetricSystem) {
            // Is stat in inches
            // cm -> inches
            (heightCm / 100) / 0.0254 // cm -> m -> in

            // Is metric system, in cm unchanged
        } else {
            heightCm
        }
        return if (isStatMetricSystem) {
            heightDecimalIn.format(heightToDisplay) // inches
        } else {
            heightDecimalCm.format(heightToDisplay) // cm
        }
    }

    fun formatHeightDisplay(heightCm: Double, isImperial: Boolean): String {

        var heightToDisplay: Double? = null
        val heightDecimalIn = DecimalFormat("0.0")
        val heightDecimalCm = DecimalFormat("0")
        heightDecimalCm.roundingMode = RoundingMode.DOWN
        heightDecimalIn.roundingMode = RoundingMode.DOWN

        // heightCm -> inches if unit is inches.
        heightToDisplay = if (isImperial) {
            // Is stat in inches
            // cm -> inches
            (heightCm / 100) / 0.0254 // cm -> m -> in

            // Is metric system, in cm unchanged
        } else {
            heightCm
        }
        return if (isImperial) {
            heightDecimalIn.format(heightToDisplay) // imperial
        } else {
            heightDecimalCm.format(heightToDisplay) // metric
        }
    }

    // One list of jump tests per day from fromDate to toDate (inclusive)
    fun groupJumpTestsByDay(
        fromDate: DateTime,
        toDate: DateTime,
        jumpTestList: List<JumpTestResultData>
    ): List<List<JumpTestResultData>> {
        val dailyJumpTests = mutableListOf<List<JumpTestResultData>>()
        // The loop compares full DateTime values, so the time of day matters. With fromDate at
        // 10:00 and toDate at 09:00 on the same day, the result is empty. A fromDate after toDate
        // also gives an empty list.
        var date = fromDate
        while (date.isBefore(toDate) || date.isEqual(toDate)) {
            val testsOnDay = mutableListOf<JumpTestResultData>()
            for (jTest in jumpTestList) {
                // startTime must be an ISO date-time string and is read in UTC. A test near
                // midnight can therefore fall on a different day than local time would give, and a
                // malformed string makes LocalDate.parse throw.
                val formatter = ISODateTimeFormat.dateTime().withZoneUTC()
                val jumpTestDate = LocalDate.parse(jTest.startTime, formatter)
                if (FormatUtils.isSameDate(jumpTestDate, date.toLocalDate())) {
                    testsOnDay.add(jTest)
                }
            }
            // Days with no tests still add an empty list, so each index equals the day's offset
            // from fromDate.
            dailyJumpTests.add(testsOnDay)
            date = date.plusDays(1)
        }

        return dailyJumpTests
    }

    fun calculateJumpHeights(jumpList: List<Jump>) : Pair<Double, List<Double>> {

        val jumpTimeList = arrayListOf<Double>()
        jumpList.forEach{ jumpTimeList.add(it.flightTimeMillis.toDouble()) }
        // Flight times go in as milliseconds, in jump order. testResult is returned as first and
        // the per-jump heights as second.
        val testJumpHeights: JumpTestResult = JumpTestCalculatorAndroidImpl().getJumpHeights(jumpTimeList)
        return Pair(testJumpHeights.testResult,testJumpHeights.jumpHeights)

    }

    fun calculateRecoveryStatus(jumptTest: JumpTestResultData, dailyJumpTestsFrom4weeks: List<List<JumpTestResultData>>) : Pair<RecoveryStatus, Double>{

        val recoveryMaxHeights = arrayListOf<Double>()
        var heightState = arrayListOf<Boolean>()

        // Only indexes 0 to 27 are read, so longer lists are accepted and the extra days are
        // ignored.
        if(dailyJumpTestsFrom4weeks.size < 28){
            Logger.debug(tag,"Given day list is too short to calculate correct RecoveryStatus")
            return Pair(RecoveryStatus.NOT_AVAILABLE, -1.0)
        }


        // add days where jump recovery is measured, If there's more than one same day, take max height
        for(i in 0..27){
            // A day with no tests contributes 0.0, which keeps exactly one height per day.
            var maxHeight = 0.0
            if(dailyJumpTestsFrom4weeks[i].isNotEmpty()){
                dailyJumpTestsFrom4weeks[i].forEach {
                    val height = JumpTestDataUtils.calculateJumpHeights(it.jumps).first
                    if(maxHeight < height){
                        maxHeight = height
                    }
                }
            }
            recoveryMaxHeights.add(maxHeight)
            heightState.add(false)
        }
        // Always add last jump test
        val jumpTestTotalHeight = calculateJumpHeights(jumptTest.jumps).first
        // The given test is appended as the 29th height, after the 28 daily maxima. Every state
        // flag added is false.
        recoveryMaxHeights.add(jumpTestTotalHeight)
        heightState.add(false)

        return calculateRecovery(recoveryMaxHeights,heightState)
    }

    suspend fun getUserImperialStatus(userPreferencesRepository: UserPreferencesRepository) = withContext(Dispatchers.IO) {

        // Runs on the IO dispatcher, so the repository read happens off the caller's thread.
        userPreferencesRepository.isImperial()

    }


    // Get average jump index from test
    fun calculateJumpIndex(jTest : JumpTestResultData): Double{

        // This early return prevents a division by zero when jumpCount is 0.
        if(jTest.jumpCount == 0){
            return 0.0
        }

        var jumpFlightTimeSum = 0L // as millis

        // The destructured value is the first component of each Jump, summed as milliseconds.
        jTest.jumps.forEach{ (flightTimeMillis) ->

            jumpFlightTimeSum += flightTimeMillis.toLong()

        }

        val contJumpTestDuration = jTest.contJumpDurationSeconds

        // Example: two jumps of 500 ms sum to 1.0 s. With a 30 s duration the index is 96.2361 *
        // 1.0 * 30 / (4 * 2 * (30 - 1.0)) ≈ 12.44. If the summed flight seconds equal the
        // duration, the denominator is zero and the result is infinite or NaN rather than an
        // exception.
        val jumpIndex: Double = (96.23610000000001 * (jumpFlightTimeSum / 1000.0) * contJumpTestDuration)/ (4 * jTest.jumpCount * (contJumpTestDuration - (jumpFlightTimeSum / 1000.0)))

        return jumpIndex

    }

}
