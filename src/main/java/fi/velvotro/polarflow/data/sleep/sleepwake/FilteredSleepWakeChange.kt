/*
 * Immutable record of one sleep-wake state change at a point in time.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import org.joda.time.DateTime

data class FilteredSleepWakeChange(
    val dateTime: DateTime,
    val newState: SleepWakeState
)
