/*
 * Groups alternative-target flags and a count; defaults mean zero alternatives, no flags set, and
 * completion taken as true.
 */
package fi.velvotro.polarflow.models.atp

data class AlternativeTargetData(
    val alternativeTargetCount: Int = 0,
    val hasDateCompletedAtpTarget: Boolean = false,
    val hasTargetAlternativeTarget: Boolean = false,
    val isAlternativeTargetCompleted: Boolean = true
)
