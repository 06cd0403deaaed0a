/*
 * Holds one exercise lap's start and end times and an optional length.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectExerciseLap(
    val startTime: DateTime,
    val endTime: DateTime,
    val length: Double?,
)
