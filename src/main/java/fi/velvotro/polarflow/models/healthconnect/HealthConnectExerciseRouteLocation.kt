/*
 * Holds one timestamped route point: latitude and longitude are required, while accuracies and
 * altitude may be null.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectExerciseRouteLocation(
    val time: DateTime,
    val latitude: Double,
    val longitude: Double,
    val horizontalAccuracy: Double?,
    val verticalAccuracy: Double?,
    val altitude: Double?,
)
