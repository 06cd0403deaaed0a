/*
 * Adapts a flow of periods with their weeks into period report data: each usable upstream value
 * becomes one PeriodReportData, which is passed on to the wrapped collector. Icons, colours and
 * feedback texts come from the ATP utility objects, while week rewards, progress and statistics
 * are built by the accessor. Incomplete input is dropped rather than emitted, so downstream may
 * see fewer items than upstream sends.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeks
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.ReportData
import kotlinx.coroutines.flow.FlowCollector

class BuildAndEmitPeriodReportDataCollector(
    private val collector: FlowCollector<PeriodReportData>,
    private val accessor: AtpRoomAccessor
) : FlowCollector<PeriodWithWeeks?> {

    /**
     * Runs once per upstream value and suspends until the wrapped collector has handled the
     * report.
     */
    override suspend fun emit(value: PeriodWithWeeks?) {
        value?.let {
            // A missing period ends this emit with no output; both this labelled return and the
            // plain one below leave emit, because let is inline.
            val period = it.trainingProgramPeriod ?: return@emit
            // Null or empty week lists also emit nothing, which is what keeps the !! on the weeks
            // below from failing.
            if (it.trainingProgramWeeks.isNullOrEmpty()) return
            // A null award type is read as NONE here, for the text colour and in the report, so
            // all three agree.
            val iconId = AtpDrawableUtils.getPeriodAwardResourceIcon(
                period.awardType ?: PeriodAwardType.NONE, period.level, LevelResourceIconSize.LARGE
            )
            val textColor =
                AtpColorUtils.getPeriodAwardTextColor(period.awardType ?: PeriodAwardType.NONE, period.level)
            val weekRewardDataList = accessor.buildWeekRewardDataList(it.trainingProgramWeeks!!)
            collector.emit(
                PeriodReportData(
                    iconId, textColor, weekRewardDataList, period.awardType ?: PeriodAwardType.NONE,
                    ReportData(
                        AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, period.level),
                        AtpStringUtils.getPeriodReportHeaderFeedbackText(period.feedBackIdentifiers),
                        AtpStringUtils.getPeriodReportSecondaryFeedbackText(period.feedBackIdentifiers),
                        AtpStringUtils.getPeriodReportLevelSuggestionFeedbackText(period.feedBackIdentifiers),
                        period.level, period.startDate, period.endDate,
                        accessor.buildWeekProgressData(
                            period.statsData, period.pointsInterpretationIds ?: emptyList()
                        ),
                        accessor.buildStatisticsData(period.statsData.totalStatisticsData, R.color.default_black),
                        AtpStringUtils.getDetailedFeedbackTexts(period.feedBackIdentifiers)
                    )
                )
            )
        }
    }
}
