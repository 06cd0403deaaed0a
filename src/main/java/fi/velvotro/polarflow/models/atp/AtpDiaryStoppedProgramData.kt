package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

/**
 * ATP Diary stopped program data
 */
data class AtpDiaryStoppedProgramData(
    val uuid: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val startLevel: TrainingProgramLevel,
    val endLevel: TrainingProgramLevel,
    val backgroundColor: Int,
    val levelIcon: Int,
    val statisticsData: StatisticsData,
    val bronzeAwardCount: Int,
    val silverAwardCount: Int,
    val goldAwardCount: Int,
    val detailedFeedbackStringResource: Int?
)
