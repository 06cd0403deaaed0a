/*
 * Plain data holder for one day's progress, step count and active seconds.
 */
package fi.velvotro.polarflow.models.widgetmodels

data class ActivityWidgetDailyData(val progress: Int, val steps: Int, val activeTimeSeconds: Long)
