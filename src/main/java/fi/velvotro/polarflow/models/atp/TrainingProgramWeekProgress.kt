/*
 * Plain, non-Parcelable pair of the current week and the total week count.
 */
package fi.velvotro.polarflow.models.atp

data class TrainingProgramWeekProgress(
    val currentWeek: Int,
    val totalWeekCount: Int,
)
