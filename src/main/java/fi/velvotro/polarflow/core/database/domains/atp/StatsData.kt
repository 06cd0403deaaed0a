/*
 * Pairs planned and actual figures for time in each of five zones, in seconds, and session counts
 * by type, with totals nested; every field defaults to zero.
 */
package fi.velvotro.polarflow.core.database.domains.atp

/**
 * As a data class, equality and copy cover all seventeen properties, so one figure changes through
 * copy.
 */
data class StatsData(
    val plannedZone5DurationSeconds: Int = 0,
    val actualZone5DurationSeconds: Int = 0,
    val plannedZone4DurationSeconds: Int = 0,
    val actualZone4DurationSeconds: Int = 0,
    val plannedZone3DurationSeconds: Int = 0,
    val actualZone3DurationSeconds: Int = 0,
    val plannedZone2DurationSeconds: Int = 0,
    val actualZone2DurationSeconds: Int = 0,
    val plannedZone1DurationSeconds: Int = 0,
    val actualZone1DurationSeconds: Int = 0,
    val plannedCardioSessionCount: Int = 0,
    val actualCardioSessionCount: Int = 0,
    val plannedStrengthSessionCount: Int = 0,
    val actualStrengthSessionCount: Int = 0,
    val plannedSupportiveSessionCount: Int = 0,
    val actualSupportiveSessionCount: Int = 0,
    val totalStatisticsData: TotalStatisticsData = TotalStatisticsData(),
)
