/*
 * Carries the days left before a program starts, along with its display values.
 */
package fi.velvotro.polarflow.models.atp

data class ProgramStartCountdownData(
    val daysToStart: Int,
    val startDayTextId: Int,
    val backgroundColor: Int,
    val levelIcon: Int,
    val level: TrainingProgramLevel,
)
