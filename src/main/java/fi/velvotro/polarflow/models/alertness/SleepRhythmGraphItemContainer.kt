/*
 * Pairs one date with its optional sleep gate item and optional sleep item; either item may be
 * null.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDate

data class SleepRhythmGraphItemContainer(
    val date: LocalDate,
    val circadianSleepGateItem: SleepGateGraphItem?,
    val sleepItem: SleepRhythmGraphItem?,
)
