/*
 * Immutable value holder for a colour id, a session count pair, distance, duration and calories.
 */
package fi.velvotro.polarflow.models.atp

data class StatisticsData(
    val itemColorId: Int,
    val sessionCount: Pair<Int, Int>,
    val distanceMeters: Float,
    val durationMillis: Long,
    val calories: Int
)
