/*
 * Groups report values: a header color, three optional feedback integers, a level, a Joda
 * LocalDate range, week progress, statistics and a feedback list.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class ReportData(
    val headerBackgroundColor: Int,
    val headerFeedback: Int?,
    val secondFeedback: Int?,
    val levelSuggestionFeedback: Int?,
    val level: TrainingProgramLevel,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val weekProgressData: WeekProgressData,
    val statisticsData: StatisticsData,
    val detailedFeedback: List<Int>
)
