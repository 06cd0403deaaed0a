/*
 * Pairs a list of daily activity entries with its Joda start date.
 */
package fi.velvotro.polarflow.models.widgetmodels

import org.joda.time.LocalDate

data class ActivityWidgetWeeklyData(val activityData: List<ActivityWidgetDailyData>, val dataStartDate: LocalDate)
