/*
 * Draws the weekly trends graph inside the app theme and picks the alertness graph or the sleep
 * graph from showAlertness.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import org.joda.time.LocalDate

@Composable
fun TrendsPage(
    sleepWeekGraphData: SleepWeekGraphData,
    callback: SleepViewListener,
    showAlertness: Boolean
) {
    AppTheme {
        if (showAlertness) {
            // Remembered per callback, so the graph gets the same lambda across recompositions
            // until the callback changes; a date from the alertness graph switches to SLEEP_DAY
            // for that date.
            val onDateChanged = remember(callback) {
                { date: LocalDate ->
                    callback.onAlertnessModeChanged(SleepAlertnessMode.SLEEP_DAY, date)
                }
            }
            AlertnessTrendsGraph(
                data = sleepWeekGraphData,
                onDateChanged = onDateChanged
            )
        } else {
            // The reverse of the branch above: a date from the sleep graph switches to
            // ALERTNESS_DAY mode.
            val onDateChanged = remember(callback) {
                { date: LocalDate ->
                    callback.onAlertnessModeChanged(SleepAlertnessMode.ALERTNESS_DAY, date)
                }
            }
            SleepTrendsGraph(
                data = sleepWeekGraphData,
                onDateChanged = onDateChanged
            )
        }
    }
}
