/*
 * Pairs a Joda-Time instant with a whole-number heart-rate bpm reading.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectHeartRateSample(
    val time: DateTime,
    val bpm: Long
)
