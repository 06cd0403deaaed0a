/*
 * One date's forecast: a Validity and its list of level intervals.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDate

data class AlertnessDayForecastData(
        val date: LocalDate,
        val validity: Validity,
        val levelList: List<AlertnessLevelData>
)
