package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

/**
 * Week reward data for the ATP Diary
 */
data class AtpDiaryWeekAwardData(
    val weekRewardData: WeekRewardData,
    val weekEndDate: LocalDate,
    val level: TrainingProgramLevel,
    val headerBackgroundColor: Int,
    val headerFeedbackStringResource: Int?,
    val detailedFeedbackStringResource: Int?
)
