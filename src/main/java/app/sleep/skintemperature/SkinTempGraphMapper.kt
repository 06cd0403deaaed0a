/*
 * Turns a nightly skin temperature delta into hover data and feedback for a graph, and lays out a
 * month's days as week rows. toFeedback sorts the delta into levels using rounded Celsius
 * thresholds. That level drives the label text, colour and long feedback that createItem and
 * toSkinTemperatureFeedback expose, while the value text is formatted in the user's units.
 * splitIntoWeeks uses getJodaDayOfWeekNumber to decide where each week row starts.
 */
package app.sleep.skintemperature

import androidx.compose.ui.graphics.Color
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.graph.GraphHoverData
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import fi.velvotro.polarflow.models.sleepskintemperature.SkinTemperatureFeedback
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperatureFeedback
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

internal object SkinTempGraphMapper {
    fun createNoDataItem(usedUnits: SystemOfMeasurement, date: LocalDate?): GraphHoverData {
        // Any system other than METRIC is shown with the Fahrenheit sign.
        val units = if (usedUnits == SystemOfMeasurement.METRIC) "°C" else "°F"
        return GraphHoverData(
            topLabel = R.string.sleep_tab_summary_no_data,
            valueLabel = "–$units",
            valueLabelColor = PolarColors.noDataColor(),
            peakDirection = InfoHoverPeakDirection.Up,
            bottomLabel = date?.toString(),
        )
    }

    fun createItem(
        value: Double,
        usedUnits: SystemOfMeasurement,
        date: LocalDate?,
    ): GraphHoverData {
        val feedback = value.toFeedback()
        // Negative deltas point the hover peak down; zero and positive deltas point it up.
        return GraphHoverData(
            valueLabel = UnitConverter.formatDelta(
                value,
                decimals = 1,
                celsius = usedUnits == SystemOfMeasurement.METRIC,
            ),
            topLabel = feedback.toTextRes(),
            bottomLabel = date?.toString(),
            valueLabelColor = feedback.toColor(),
            peakDirection = if (value < 0) InfoHoverPeakDirection.Down else InfoHoverPeakDirection.Up,
        )
    }

    fun splitIntoWeeks(
        date: LocalDate,
        startDayOfWeek: StartDayOfWeek,
    ): List<List<LocalDate>> {
        val firstDayNumber = startDayOfWeek.getJodaDayOfWeekNumber()
        // dayOfMonth().maximumValue is the month's length, so the loop covers the 1st through the
        // last day of date's month, whatever day date itself is.
        val daysToBeShown = date.dayOfMonth().maximumValue
        var shownDay = date.withDayOfMonth(1)
        val daysByWeeks = mutableListOf<List<LocalDate>>()
        var weekList = mutableListOf<LocalDate>()
        repeat(daysToBeShown) {
            // A new row starts on each week-start day except when the row is still empty. With a
            // Monday start and a month beginning on a Wednesday, the first row holds Wednesday to
            // Sunday, later rows hold seven days, and the last may hold fewer.
            if (shownDay.dayOfWeek == firstDayNumber && weekList.isNotEmpty()) {
                daysByWeeks.add(weekList)
                weekList = mutableListOf()
            }
            weekList.add(shownDay)
            shownDay = shownDay.plusDays(1)
        }
        if (weekList.isNotEmpty()) daysByWeeks.add(weekList)
        return daysByWeeks
    }

    fun Double.toFeedback(): SleepSkinTemperatureFeedback {
        // Rounding is always done as Celsius, so the thresholds below apply to the raw delta
        // whatever units the user sees.
        val roundedValue = UnitConverter.roundTemperature(
            value = this,
            decimals = 1,
            celsius = true,
        )

        fun between(
            lowerBound: Double?,
            upperBound: Double?,
        ): Boolean {
            // A null bound falls back to roundedValue itself, which makes that side of the range
            // always hold.
            val lower = lowerBound ?: roundedValue
            val upper = upperBound ?: roundedValue

            return roundedValue in lower..upper
        }

        // Branches are tried in order, so each range in effect starts just above the previous
        // upper bound: a rounded -2.5 gives BELOW_USUAL_WITH_FEEDBACK, -1.5 gives BELOW_USUAL,
        // -1.0 gives USUAL, 1.5 gives ABOVE_USUAL and 2.1 gives ABOVE_USUAL_WITH_FEEDBACK.
        return when {
            // An exact rounded value of -1000.0 is matched before the ranges, even though every
            // range also uses -1000.0 as its lower bound.
            roundedValue == -1000.0 -> SleepSkinTemperatureFeedback.BUILDING_BASELINE
            between(-1000.0, -2.1) -> SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK
            between(-1000.0, -1.01) -> SleepSkinTemperatureFeedback.BELOW_USUAL
            between(-1000.0, 1.0) -> SleepSkinTemperatureFeedback.USUAL
            between(-1000.0, 2.0) -> SleepSkinTemperatureFeedback.ABOVE_USUAL
            else -> SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK
        }
    }

    /**
     * Both below-usual levels share one colour, while ABOVE_USUAL_WITH_FEEDBACK and
     * BUILDING_BASELINE fall to the neutral colour.
     */
    private fun SleepSkinTemperatureFeedback.toColor(): Color {
        return when (this) {
            SleepSkinTemperatureFeedback.BELOW_USUAL -> PolarColors.belowUsualColor()
            SleepSkinTemperatureFeedback.USUAL -> PolarColors.usualColor()
            SleepSkinTemperatureFeedback.ABOVE_USUAL -> PolarColors.aboveUsualColor()
            SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK -> PolarColors.belowUsualColor()
            else -> PolarColors.neutralColor()
        }
    }

    fun StartDayOfWeek.getJodaDayOfWeekNumber(): Int {
        return when (this) {
            // The Joda constants use ISO numbering, which matches LocalDate.dayOfWeek as compared
            // in splitIntoWeeks; any other start day falls back to Monday.
            StartDayOfWeek.SUNDAY -> DateTimeConstants.SUNDAY
            StartDayOfWeek.SATURDAY -> DateTimeConstants.SATURDAY
            else -> DateTimeConstants.MONDAY
        }
    }

    fun SleepSkinTemperatureFeedback.toTextRes(): Int {
        return when (this) {
            // The two below-usual levels share one text, while the two above-usual levels get
            // different texts.
            SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK,
            SleepSkinTemperatureFeedback.BELOW_USUAL -> R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_below_usual

            SleepSkinTemperatureFeedback.USUAL -> R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_usual
            SleepSkinTemperatureFeedback.ABOVE_USUAL -> R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_above_usual

            SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK -> R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_above_usual_questionmark

            SleepSkinTemperatureFeedback.BUILDING_BASELINE -> R.string.sleep_skin_temperature_chart_tap_dialog_body_description_value_building_baseline_ft
        }
    }

    fun Double.toSkinTemperatureFeedback(
        usedUnits: SystemOfMeasurement,
    ): SkinTemperatureFeedback {
        val formattedValue =
            UnitConverter.formatDelta(
                this,
                decimals = 1,
                celsius = usedUnits == SystemOfMeasurement.METRIC,
            )
        val temperatureDeltaFeedback = toFeedback()
        // Only the two WITH_FEEDBACK levels get a long detail text; every other level leaves
        // feedbackDetailsString null.
        val tapFeedback =
            when (temperatureDeltaFeedback) {
                SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK ->
                    R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_above_usual_questionmark_long

                SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK ->
                    R.string.sleep_skin_temperature_chart_tap_dialog_body_title_value_below_usual_long

                else -> null
            }

        return SkinTemperatureFeedback(
            formattedTemperature = formattedValue,
            feedbackString = temperatureDeltaFeedback.toTextRes(),
            feedbackDetailsString = tapFeedback,
        )
    }
}
