/*
 * Builds the large activity widget, with today's figures in a weighted upper area and the weekly
 * chart plus weekly totals pinned below it. Today's values come from weeklyData.toTodayData(). The
 * weekly steps and active time are summed over every entry in weeklyData.activityData. Both active
 * times are split from seconds into whole hours and leftover minutes before they reach
 * dailyActivityInfo and largeContentBottomRow.
 */
package activity.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.toTodayData
import fi.velvotro.polarflow.widgets.WidgetColors

@Composable
fun LargeActivityWidgetContent(weeklyData: ActivityWidgetWeeklyData, primaryColor: Color = WidgetColors.defaultColor()) {
    val todayData = weeklyData.toTodayData()
    // Integer division drops the remainder, so 5430 seconds gives 1 hour here and (5430 % 3600) /
    // 60 = 30 minutes on the next line, with the last 30 seconds dropped.
    val todayHours = todayData.activeTimeSeconds / 3600
    val todayMinutes = (todayData.activeTimeSeconds % 3600) / 60

    // Calculate weekly total steps
    val weeklySteps = weeklyData.activityData.sumOf { it.steps }

    // Calculate weekly active time
    val weeklyActiveTimeSeconds = weeklyData.activityData.sumOf { it.activeTimeSeconds }
    // The weekly total uses the same split, so 37800 seconds shows as 10 hours and 30 minutes; an
    // empty activityData sums to 0 and shows 0 hours and 0 minutes.
    val weeklyHours = weeklyActiveTimeSeconds / 3600
    val weeklyMinutes = (weeklyActiveTimeSeconds % 3600) / 60

    // Padding is applied after the background, so the background image fills the whole rounded
    // 20dp area while the content sits 20dp in from the sides and 10dp from the top and bottom.
    val largeWidgetModifier = GlanceModifier
        .fillMaxWidth()
        .fillMaxHeight()
        .cornerRadius(20.dp)
        .background(ImageProvider(WidgetResourceIds.widgetBackground))
        .padding(horizontal = 20.dp, vertical = 10.dp)
        .appWidgetBackground()

    Column(
        modifier = largeWidgetModifier,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxHeight(),
        ) {
            // defaultWeight lets today's block take whatever height the chart column below leaves
            // free, and vertical centering keeps it in the middle of that space.
            Column(
                modifier = GlanceModifier.defaultWeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                dailyActivityInfo(
                    activityPercent = todayData.progress,
                    hours = todayHours.toInt(),
                    minutes = todayMinutes.toInt(),
                    steps = todayData.steps,
                    progressColor = primaryColor,
                    showSubheader = true,
                )
            }

            // wrapContentHeight sizes this column to the 90dp chart plus the bottom row, so it
            // keeps its height and the daily block above absorbs any extra space.
            Column(
                modifier = GlanceModifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WeeklyActivityChart(
                    activityWeeklyData = weeklyData,
                    height = 90.dp,
                )

                // The bottom row gets the weekly sums computed above, not today's values.
                largeContentBottomRow(
                    hours = weeklyHours.toInt(),
                    minutes = weeklyMinutes.toInt(),
                    steps = weeklySteps,
                )
            }
        }
    }
}
