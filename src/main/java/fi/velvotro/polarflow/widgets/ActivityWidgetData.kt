/*
 * Picks today's entry from a week of activity data that starts at dataStartDate, and returns zero
 * values once that week has passed.
 */
package fi.velvotro.polarflow.widgets

import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetDailyData
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import org.joda.time.Days
import org.joda.time.LocalDate

fun ActivityWidgetWeeklyData.toTodayData(): ActivityWidgetDailyData {
    val today = LocalDate.now()
    val daysBetween = Days.daysBetween(dataStartDate, today).days

    // Day offsets 0 to 6 index activityData directly: a start on Monday with today Wednesday gives
    // 2. Eight days after the start, zeros are returned.
    return if (daysBetween > 6) {
        ActivityWidgetDailyData(0, 0, 0)
    } else {
        activityData[daysBetween]
    }
}
