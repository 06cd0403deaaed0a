/*
 * Display data for one program period: dates, colour, level, shield icon and weekly rewards, plus
 * a current week number and award that may be null.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class ProgramSummaryPeriodData(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val backgroundColor: Int,
    val level: TrainingProgramLevel,
    val currentWeekNumber: Int?,
    val periodAwardType: PeriodAwardType?,
    val periodAwardName: Int?,
    val shieldIcon: Int,
    val weekRewardDataList: List<WeekRewardData>
)
