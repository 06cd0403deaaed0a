/*
 * Groups the reward, award type, week number and report data of one week.
 */
package fi.velvotro.polarflow.models.atp

data class WeekReportData(
        val weekRewardData: WeekRewardData,
        val weekAwardType: WeekAwardType,
        val weekNumber: Int,
        val reportData: ReportData
)
