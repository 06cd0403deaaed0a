/*
 * Per-date activity record whose generated equals, hashCode and copy cover all five fields.
 */
package fi.velvotro.polarflow.data.activity

import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class DailyActivityData(
    val date: LocalDate,
    val lastModified: LocalTime,
    val achievedActivity: Float,
    val activityGoal: Float,
    val inActivityAlertSeconds: List<Int>
)
