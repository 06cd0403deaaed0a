package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekAwardType
import org.joda.time.LocalDate

/**
 * One week of a training program period for one user. weekId 0 lets the database pick a new id;
 * an existing weekId writes over that week. The award and reward points are null until the week is
 * completed.
 */
data class AdaptiveTrainingProgramWeek(
    val userId: Long,
    val weekId: Long = 0,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val periodIdentifier: String,
    val periodStartDate: LocalDate,
    val weekNumber: Int,
    val level: TrainingProgramLevel,
    val awardType: WeekAwardType?,
    val rewardPoints: Int?,
    val feedBackIdentifiers: List<String>,
    val pointsInterpretationIds: List<String>?,
    val statsData: StatsData = StatsData()
)
