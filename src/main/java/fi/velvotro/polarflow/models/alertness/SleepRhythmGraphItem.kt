/*
 * One Sleep rhythm graph bar in hours, flagged if it is added sleep.
 */
package fi.velvotro.polarflow.models.alertness

data class SleepRhythmGraphItem(
    val itemLengthInHours: Float,
    val itemOffsetInHours: Float,
    val isAddedSleep: Boolean,
)
