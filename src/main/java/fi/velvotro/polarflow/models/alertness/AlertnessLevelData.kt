/*
 * One alertness interval with start, end and length in hours; barType defaults to NONE and
 * nextHour to null.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDateTime

data class AlertnessLevelData(
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val hoursLong: Float,
    val barType: BarType = BarType.NONE,
    val nextHour: Int? = null,
    val alertnessLevel: AlertnessLevel
)
