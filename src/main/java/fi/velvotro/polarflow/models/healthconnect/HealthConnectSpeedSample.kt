/*
 * Pairs a Joda-Time instant with a single speed reading stored as a double.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectSpeedSample(
    val time: DateTime,
    val speed: Double
)
