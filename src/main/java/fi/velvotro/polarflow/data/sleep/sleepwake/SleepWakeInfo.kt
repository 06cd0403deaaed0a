/*
 * One span of a single sleep/wake state between two change times.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import org.joda.time.DateTime

data class SleepWakeInfo(
    val sleepWakeState: SleepWakeState,
    val sleepWakeChangeFrom: DateTime,
    val sleepWakeChangeTo: DateTime
)
