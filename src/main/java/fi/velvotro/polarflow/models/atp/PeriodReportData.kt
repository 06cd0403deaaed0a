/*
 * Groups a period's award, its icon and text color, weekly rewards and report data.
 */
package fi.velvotro.polarflow.models.atp

data class PeriodReportData(
    val periodAwardIcon: Int,
    val periodAwardTextColor: Int,
    val weekRewardDataList: List<WeekRewardData>,
    val periodAwardType: PeriodAwardType,
    val reportData: ReportData
)
