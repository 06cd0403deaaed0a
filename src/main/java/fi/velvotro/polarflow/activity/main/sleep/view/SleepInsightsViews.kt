/*
 * Renders one of three weekly sleep history graphs inside the app theme. The graph is chosen by
 * the insight page, and the same week data and date-click callback go to whichever graph is
 * chosen.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import androidx.compose.runtime.Composable
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.main.alertness.components.Alertness7daysVariation
import fi.velvotro.polarflow.activity.main.alertness.components.AlertnessSleepRhythmHistoryGraph
import fi.velvotro.polarflow.activity.main.alertness.components.AlertnessSleepStagesHistoryGraph
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import org.joda.time.LocalDate

/**
 * Shows the weekly history graph that belongs to the given insight page.
 */
@Composable
fun InsightsPage(
    sleepWeekGraphData: SleepWeekGraphData,
    onDateClick: (LocalDate?) -> Unit,
    page: InsightPage,
) {
    AppTheme {
        // The when covers BOOST, RHYTHM and STAGES with no else branch, so a new InsightPage value
        // needs its own branch here.
        when (page) {
            InsightPage.BOOST -> Alertness7daysVariation(sleepWeekGraphData = sleepWeekGraphData, onDateClick = onDateClick)
            InsightPage.RHYTHM -> AlertnessSleepRhythmHistoryGraph(sleepWeekGraphData, onDateClick)
            InsightPage.STAGES -> AlertnessSleepStagesHistoryGraph(sleepWeekGraphData, onDateClick)
        }
    }
}
