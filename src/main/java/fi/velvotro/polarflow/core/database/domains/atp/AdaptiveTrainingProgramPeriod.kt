/*
 * Describes one program period for a user: its state, date range, level, optional award and reward
 * points, and feedback identifiers.
 */
package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.PeriodState
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import org.joda.time.LocalDate

/**
 * The var identifiers and state take part in equals and hashCode, so changing them alters a period
 * already held in a hash-based collection.
 */
data class AdaptiveTrainingProgramPeriod (
    val userId: Long,
    var periodIdentifier: String,
    var programIdentifier: String,
    var periodState: PeriodState,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val level: TrainingProgramLevel,
    val awardType: PeriodAwardType?,
    val rewardPoints: Int?,
    val feedBackIdentifiers: List<String>,
    val pointsInterpretationIds: List<String>?,
    var previousPeriodIdentifier: String?,
    val statsData: StatsData = StatsData()
)
