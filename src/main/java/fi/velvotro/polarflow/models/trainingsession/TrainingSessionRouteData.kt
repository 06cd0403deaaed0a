/*
 * Carries one session's sport, start time and route points. A map is needed only when at least one
 * point exists.
 */
package fi.velvotro.polarflow.models.trainingsession

import org.joda.time.DateTime

data class TrainingSessionRouteData(
    val sportId: Long,
    val startTime: DateTime,
    val routePoints: List<TrainingSessionRoutePoint>
) {

    fun isMapNeededForExercise(): Boolean = routePoints.isNotEmpty()
}
