/*
 * Groups a weekday, its new PreferredDayButtonState, and the chosen and maximum counts.
 */
package fi.velvotro.polarflow.models.atp

data class PreferredButtonStateChangedData(
    val weekDay: WeekDay,
    val newState: PreferredDayButtonState,
    val chosenCount: Int,
    val maxCount: Int
)
