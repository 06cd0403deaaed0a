/*
 * Holds one week's cardio session count, cardio minutes and total training minutes.
 */
package fi.velvotro.polarflow.models.atp

data class LevelCardWeekData(
    val cardioSessionCount: Int,
    val cardioTotalMinutes: Int,
    val totalTrainingMinutes: Int
)
