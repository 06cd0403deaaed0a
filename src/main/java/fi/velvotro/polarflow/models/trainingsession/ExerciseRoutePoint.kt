package fi.velvotro.polarflow.models.trainingsession

/**
 * One route point of an exercise; timeSinceStart is in milliseconds from the exercise start, and
 * altitude is null when the sample has no GPS altitude.
 */
data class ExerciseRoutePoint(
        val timeSinceStart: Long,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double?
)
