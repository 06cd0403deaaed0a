package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.ReportData
import fi.velvotro.polarflow.models.atp.WeekReportData
import fi.velvotro.polarflow.models.atp.WeekRewardData
import kotlinx.coroutines.flow.FlowCollector

/*
    Builds WeekReportData from each emitted week that has an award and emits it downstream
 */
internal class WeekReportFlowCollector<T>(
    private val accessor: AtpRoomAccessor,
    private val downstream: FlowCollector<WeekReportData>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast of the erased T; a null week emits nothing.
        val adaptiveTrainingProgramWeek = value as AdaptiveTrainingProgramWeek?
        if (adaptiveTrainingProgramWeek != null) {
            // Weeks without an award type are skipped entirely, so downstream receives reports
            // only for awarded weeks.
            adaptiveTrainingProgramWeek.awardType?.let { awardType ->
                val awardData = WeekRewardData(
                    startDate = adaptiveTrainingProgramWeek.startDate,
                    weekNumber = adaptiveTrainingProgramWeek.weekNumber,
                    awardIcon = AtpDrawableUtils.getLevelResourceIcon(
                        adaptiveTrainingProgramWeek.level,
                        LevelResourceIconSize.LARGE
                    ),
                    awardType = awardType,
                    iconSize = LevelResourceIconSize.LARGE
                )

                // One report is emitted per awarded week, with texts, colours and icons all keyed
                // from the same week level and feedback identifiers.
                downstream.emit(
                    WeekReportData(
                        weekRewardData = awardData,
                        preciseAwardType = awardType,
                        weekNumber = adaptiveTrainingProgramWeek.weekNumber,
                        reportData = ReportData(
                            backgroundColor = AtpColorUtils.getLevelResourceColor(
                                LevelResourceBackgroundType.COLOR_TOP,
                                adaptiveTrainingProgramWeek.level
                            ),
                            headerFeedbackText = AtpStringUtils.getWeekReportHeaderFeedbackText(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            ),
                            secondaryFeedbackText = AtpStringUtils.getWeekReportSecondaryFeedbackText(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            ),
                            bottomContainerView = null,
                            level = adaptiveTrainingProgramWeek.level,
                            startDate = adaptiveTrainingProgramWeek.startDate,
                            endDate = adaptiveTrainingProgramWeek.endDate,
                            weekProgressData = accessor.buildWeekProgressData(
                                adaptiveTrainingProgramWeek.statsData,
                                adaptiveTrainingProgramWeek.pointsInterpretationIds.orEmpty()
                            ),
                            statisticsData = accessor.buildStatisticsData(
                                adaptiveTrainingProgramWeek.statsData.totalStatisticsData,
                                R.color.default_black
                            ),
                            detailedFeedbackTexts = AtpStringUtils.getDetailedFeedbackTexts(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            )
                        )
                    )
                )
            }
        }
    }
}
