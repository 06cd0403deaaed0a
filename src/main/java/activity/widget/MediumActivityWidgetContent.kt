/*
 * Builds the medium activity widget as a single fixed-height row that shows only today's progress,
 * active time and steps through dailyActivityInfo. The caller passes the day's data directly, so
 * no weekly data or chart is involved. Active time is converted from seconds to whole hours and
 * leftover minutes, and seconds beyond the last full minute are dropped.
 */
package activity.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetDailyData
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.WidgetColors

@Composable
fun MediumActivityWidgetContent(todayData: ActivityWidgetDailyData, primaryColor: Color = WidgetColors.defaultColor()) {
    // For 3725 seconds this gives 1 hour, and (3725 % 3600) / 60 = 2 minutes; the remaining 5
    // seconds are not shown.
    val todayHours = todayData.activeTimeSeconds / 3600
    val todayMinutes = (todayData.activeTimeSeconds % 3600) / 60

    // The height is fixed at 148dp instead of filling the available height, and only start and end
    // padding is set, so the row's vertical centering places the content in the middle.
    val mediumWidgetModifier = GlanceModifier
        .fillMaxWidth()
        .height(148.dp)
        .background(ImageProvider(WidgetResourceIds.widgetBackground))
        .padding(start = 20.dp, end = 20.dp)
        .appWidgetBackground()

    Row(
        modifier = mediumWidgetModifier,
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The medium layout passes showSubheader = false, while the large one shows it.
        dailyActivityInfo(
            activityPercent = todayData.progress,
            hours = todayHours.toInt(),
            minutes = todayMinutes.toInt(),
            steps = todayData.steps,
            progressColor = primaryColor,
            showSubheader = false,
        )
    }
}
