/*
 * Immutable value pairing a week's date and number with its award display settings.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class WeekRewardData(
    val weekStartDate: LocalDate,
    val weekNumber: Int,
    val shieldIcon: Int,
    val weekAwardType: WeekAwardType,
    val iconSize: LevelResourceIconSize
)
