/*
 * Holds a user's program start choices; both day lists default to empty, and supportive targets
 * default to off.
 */
package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.WeekDay

data class AdaptiveTrainingProgramStartParameters (
    val userId: Long,
    var programIdentifier: String,
    val preferredTrainingDays: List<WeekDay> = emptyList(),
    val preferredRestDays: List<WeekDay> = emptyList(),
    val includeSupportiveTargets: Boolean = false,
)
