/*
 * Draws a week of activity as a row of vertical bars in a Glance widget, one bar per entry of the
 * weekly data's activity list. Each bar's date is the data start date plus its list index, so the
 * list order must match consecutive days. WeeklyActivityChart handles spacing between bars, and
 * ActivityBar stacks a track, a progress fill, a weekday letter and a click overlay for each day.
 * Tapping a bar runs the OpenActivityViewForDate callback with that bar's date and the LARGE
 * widget size.
 */
package activity.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.widgets.WidgetColors
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetDailyData
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.OpenActivityViewForDate
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.LocalDate

/**
 * Every bar except the last takes default weight and ends in a spacer, so the bars spread across
 * the full width and the last one sits against the right edge.
 */
@Composable
fun WeeklyActivityChart(
    activityWeeklyData: ActivityWidgetWeeklyData,
    height: Dp = 90.dp,
    ) {
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(height),
            contentAlignment = Alignment.Center
        ) {

            Column(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            }
            Row(modifier = GlanceModifier.fillMaxSize()) {

                activityWeeklyData.activityData.forEachIndexed { index, dailyData ->
                    Row(modifier = if (index != activityWeeklyData.activityData.size.minus(1)) GlanceModifier.defaultWeight() else GlanceModifier) {
                        ActivityBar(dailyData,
                            activityWeeklyData.dataStartDate.plusDays(index),
                            )
                        if (index != activityWeeklyData.activityData.size.minus(1)) {
                            Spacer(
                                modifier = GlanceModifier.fillMaxWidth(),
                            )
                        }
                    }
                }
            }

        }
    }

/**
 * Layers are drawn in the order written, so each later child covers the earlier ones, and
 * BottomCenter alignment makes the fill grow upward from the bottom.
 */
@Composable
private fun ActivityBar(data: ActivityWidgetDailyData, date: LocalDate) {
    val normalTextStyle = TextStyle(
        color = ColorProvider(day = WidgetColors.normalTextDay(), night = WidgetColors.normalTextNight()),
        fontSize = 13.sp,
    )
    val todayTextStyle = normalTextStyle.copy(
        color = ColorProvider(day = WidgetColors.todayTextDay(), night = WidgetColors.todayTextNight()),
        fontWeight = FontWeight.Bold)

    // Progress is capped at 100 and mapped to the bar height in dp
    val progress = (if (data.progress > 100) 100 else data.progress).run {
        // A value of 0 or 1 becomes 20 or 21 dp. Larger values scale by 0.68 and add 21, so 50
        // gives 55 dp and the cap of 100 gives 89 dp, which just fits the default 90 dp chart.
        if (this in 0..1) plus(20) else this.times(0.68).plus(21).toInt()
    }
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = GlanceModifier
                .width(10.dp)
                .fillMaxHeight()
                .background(ImageProvider(WidgetResourceIds.barBackground))
        ) {}
        // The fill's height comes from the mapped progress, so only this layer changes from day to
        // day.
        Column(
            modifier = GlanceModifier
                .width(10.dp)
                .height(progress.dp)
                .cornerRadius(10.dp)
                .background(ImageProvider(WidgetResourceIds.barProgress))
        ) {}
        // This 21 dp label block is drawn over the lower part of the bar. That is why the mapping
        // adds about 21, so a fill of 20 or 21 dp stays hidden behind the label and any visible
        // fill starts above it.
        Column(
            modifier = GlanceModifier
                .background(ColorProvider(day = WidgetColors.barBackgroundDay(), night = WidgetColors.barBackgroundNight()))
                .width(16.dp)
                .height(21.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Shows the uppercased first letter of the weekday name. It only compares weekdays
            // with today's, not full dates, so any entry that falls on today's weekday gets the
            // bold today style.
            Text(
                date.dayOfWeek().asText[0].uppercaseChar().toString(),
                style = if (date.dayOfWeek == LocalDate.now().dayOfWeek) todayTextStyle else normalTextStyle,
            )
        }

        // This empty box is drawn last and spans the full height, so a tap anywhere on the bar
        // column triggers the callback with this bar's date.
        Box(
            modifier = GlanceModifier
                .width(10.dp)
                .fillMaxHeight()
                .clickable(
                    actionRunCallback<OpenActivityViewForDate>(
                        actionParametersOf(
                            WidgetUtils.getActivityWidgetDateKey() to date,
                            WidgetUtils.getActivityWidgetSizeKey() to WidgetSize.LARGE,
                        ),
                    ),
                ),
        ) {}
    }
}
