/*
 * One route position timed from session start; altitude may be absent.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingSessionRoutePoint(
        val timeSinceStart: Long,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double?
)
