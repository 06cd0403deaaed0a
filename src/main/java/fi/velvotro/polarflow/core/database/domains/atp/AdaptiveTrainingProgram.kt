/*
 * Holds one user's adaptive training program record; userId and the preference settings are fixed
 * after construction, while identifiers, state, dates, levels and award counts may be reassigned
 * in place.
 */
package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.ProgramState
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekDay
import org.joda.time.LocalDate

/**
 * Award counts start at zero and period links and levels at null; each instance built without
 * totalStatisticsData gets its own new TotalStatisticsData.
 */
data class AdaptiveTrainingProgram(
    val userId: Long,
    var programIdentifier: String,
    var lastPeriodIdentifier: String? = null,
    var lastPeriodOfPreviousProgramIdentifier: String? = null,
    val preferredTrainingDays: List<WeekDay> = emptyList(),
    val preferredRestDays: List<WeekDay> = emptyList(),
    val includeSupportiveTargets: Boolean = false,
    var programState: ProgramState,
    var startDate: LocalDate,
    var endDate: LocalDate,
    var startLevel: TrainingProgramLevel? = null,
    var endLevel: TrainingProgramLevel? = null,
    var bronzeAwards: Int = 0,
    var silverAwards: Int = 0,
    var goldAwards: Int = 0,
    val totalStatisticsData: TotalStatisticsData = TotalStatisticsData(),
)
