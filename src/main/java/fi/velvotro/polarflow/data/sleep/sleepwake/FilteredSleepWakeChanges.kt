/*
 * Groups the sleep-wake state changes that belong to one sleep date.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import org.joda.time.LocalDate

data class FilteredSleepWakeChanges(
    val sleepDate: LocalDate,
    val changes: List<FilteredSleepWakeChange>
)
