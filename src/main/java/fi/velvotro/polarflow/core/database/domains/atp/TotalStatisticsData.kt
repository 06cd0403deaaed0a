/*
 * Holds overall session counts, distance in meters, duration in hours and calories, each
 * defaulting to zero.
 */
package fi.velvotro.polarflow.core.database.domains.atp

data class TotalStatisticsData(
    val plannedSessionCount: Int = 0,
    val actualSessionCount: Int = 0,
    val totalDistanceMeters: Float = 0f,
    val totalDurationHours: Float = 0f,
    val totalCalories: Int = 0,
)
