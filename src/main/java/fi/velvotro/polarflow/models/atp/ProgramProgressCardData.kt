/*
 * Bundles the values a program progress card shows: the current week's dates, level, week number,
 * colour, icon, progress and rewards.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class ProgramProgressCardData(
    val programStartCountdownData: ProgramStartCountdownData? = null,
    val currentWeekStartDate: LocalDate?,
    val currentWeekEndDate: LocalDate?,
    val level: TrainingProgramLevel,
    val week: Int,
    val backgroundColor: Int,
    val levelIcon: Int,
    val weekProgressData: WeekProgressData,
    val weekRewardDataList: List<WeekRewardData>,
)
