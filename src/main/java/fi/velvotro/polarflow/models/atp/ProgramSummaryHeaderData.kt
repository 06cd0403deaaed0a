/*
 * Display data for a program summary header: colour, date range, statistics and award counts for
 * bronze, silver and gold.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class ProgramSummaryHeaderData(
    val backgroundColor: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val statisticsData: StatisticsData,
    val bronzeAwardCount: Int,
    val silverAwardCount: Int,
    val goldAwardCount: Int
)
