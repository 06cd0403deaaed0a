package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDateTime

/**
 *
 * @param start Start of the sleep period
 * @param end End of the sleep period
 *
 */
data class SleepPeriodData(
    val start: LocalDateTime,
    val end: LocalDateTime
)
