/*
 * Immutable record of one date's alertness: sleep start and end, last-modified instant, score with
 * grade, and forecast graph data.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class AlertnessData(
        val date: LocalDate,
        val lastModified: DateTime,
        val sleepStartTime: LocalDateTime,
        val sleepEndTime: LocalDateTime,
        val scoreData: AlertnessScoreData,
        val graphData: AlertnessDayForecastData
)
