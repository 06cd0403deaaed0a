/*
 * Carries part of the full program record: user, identifier, day preferences, supportive-target
 * flag, state and date range, without period links, levels, awards or statistics.
 */
package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.ProgramState
import fi.velvotro.polarflow.models.atp.WeekDay
import org.joda.time.LocalDate

/**
 * As a data class, equality compares only these eight fields.
 */
data class AdaptiveTrainingProgramBasicInformation(
    val userId: Long,
    var programIdentifier: String,
    val preferredTrainingDays: List<WeekDay> = emptyList(),
    val preferredRestDays: List<WeekDay> = emptyList(),
    val includeSupportiveTargets: Boolean = false,
    var programState: ProgramState,
    var startDate: LocalDate,
    var endDate: LocalDate,
)
