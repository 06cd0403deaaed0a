/*
 * Bundles one week's alertness, forecast, sleep gate and detailed sleep lists with summary figures
 * and a sleep goal; every field has a default, so an empty instance can be built.
 */
package fi.velvotro.polarflow.models.alertness

import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.LocalDate

data class SleepWeekGraphData(
    val alertnessDayForecastData: List<AlertnessDayForecastData> = emptyList(),
    val alertnessData: List<AlertnessData> = emptyList(),
    val circadianSleepGateData: List<CircadianSleepGateData> = emptyList(),
    val detailedSleepData: List<DetailedSleepData> = emptyList(),
    val firstSleepDateOfWeek: LocalDate = LocalDate("1970-01-01"),
    val sleepWeekSummaryData: SleepWeekSummaryData = SleepWeekSummaryData(),
    val sleepGoalInMinutes: Int = 0,
)
