/*
 * One sleep stage span, with its kind given as an integer code.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectSleepStage(
    val startTime: DateTime,
    val endTime: DateTime,
    val stage: Int
)
