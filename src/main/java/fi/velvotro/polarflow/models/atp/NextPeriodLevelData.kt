/*
 * Pairs a training program level with its icon, background colour and suggested flag.
 */
package fi.velvotro.polarflow.models.atp

data class NextPeriodLevelData(
    val level: TrainingProgramLevel,
    val levelIcon: Int,
    val backgroundColor: Int,
    val isSuggestedLevel: Boolean
)
