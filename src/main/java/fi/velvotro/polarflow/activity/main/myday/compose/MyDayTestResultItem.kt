/*
 * Defines a sealed family of MyDay test result items with a single Cycling case. Cycling.create
 * takes raw values and an optional CyclingPerformanceTest and derives the display fields from
 * them. It parses the duration text to seconds, maps the test's trend to both a color and a local
 * Trend value, and picks class and feedback text resources. When the test is null, trend,
 * trendColor, subsectionTitle and feedback all come out null.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.ui.graphics.Color

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestTrend
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin

import kotlin.time.Duration
import org.joda.time.DateTime

/**
 * Holds the cycling test result item for the MyDay screen.
 */
sealed class MyDayTestResultItem {
    /**
     * duration holds whole seconds, not the text that create receives. Cycling keeps the data
     * class default toString.
     */
    data class Cycling(
        val dateTime: DateTime,
        val duration: Long,
        val ftp: Int,
        val ftpPerKilogram: String? = null,
        val trendColor: Color?,
        val trend: Trend?,
        val placeholder: Int = R.string.running_index_measured,
        val subtitle: Int = R.string.cycling_fitness_test_title,
        val ftpUnit: Int = R.string.my_profile_cyclingftp_unit_title,
        val subsectionTitle: Int?,
        val feedback: Int?
    ) : MyDayComposeMarker {
        companion object {
            fun create(
                dateTime: DateTime,
                duration: String,
                ftp: Int,
                ftpPerKilogram: String?,
                test: CyclingPerformanceTest?
            ): Cycling {
                val trend: PerformanceTestTrend? = test?.let { TrainingAnalysisHelperKotlin.getPerformanceTestTrend(it) }
                // Duration.parse accepts ISO-8601 or Kotlin's default form, so "PT1H2M" gives
                // 3720. Any failure is logged and stored as 0 seconds, so create does not throw on
                // bad duration text.
                val durationSeconds: Long = try {
                    Duration.parse(duration).inWholeSeconds
                } catch (e: Exception) {
                    Logger.error("MyDayCardItem", "Failed to parse duration: $duration")
                    0
                }
                // NONE and null both mean there is no trend to show, so neither one gets a color.
                val trendColor: Color? = when (trend) {
                    PerformanceTestTrend.BETTER -> PolarColors.betterTrendColor()
                    PerformanceTestTrend.SAME -> PolarColors.sameTrendColor()
                    PerformanceTestTrend.WORSE -> PolarColors.worseTrendColor()
                    PerformanceTestTrend.NONE, null -> null
                }
                // This mirrors the color mapping case by case, so trend and trendColor are either
                // both null or both set.
                val trendValue: Trend? = when (trend) {
                    PerformanceTestTrend.BETTER -> Trend.Better
                    PerformanceTestTrend.SAME -> Trend.Same
                    PerformanceTestTrend.WORSE -> Trend.Worse
                    PerformanceTestTrend.NONE, null -> null
                }
                val subsectionTitle = test?.let {
                    TrainingAnalysisHelperKotlin.getCyclingClassTextRes(it.fitnessClass)
                }
                val feedback: Int? = test?.let {
                    // When isFirstTest is true, feedback is the general cycling fitness text for
                    // the test. Otherwise it is a comparison text built from previousFtp and the
                    // test's own ftp, not from the ftp argument.
                    if (with(PerformanceTestUtils) { it.isFirstTest() }) {
                        TrainingAnalysisHelperKotlin.getCyclingFitnessTextRes(it)
                    } else {
                        TrainingAnalysisHelperKotlin.getComparisonTextRes(it.previousFtp, it.ftp)
                    }
                }
                return Cycling(
                    dateTime = dateTime,
                    duration = durationSeconds,
                    ftp = ftp,
                    ftpPerKilogram = ftpPerKilogram,
                    trendColor = trendColor,
                    trend = trendValue,
                    subsectionTitle = subsectionTitle,
                    feedback = feedback
                )
            }
        }

        /**
         * Local copy of the three trend values that can be shown. PerformanceTestTrend.NONE has no
         * counterpart here and becomes null.
         */
        enum class Trend {
            Better,
            Same,
            Worse
        }
    }
}
