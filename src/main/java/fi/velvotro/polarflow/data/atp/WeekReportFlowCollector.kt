/*
 * Turns each emitted training week into a WeekReportData for the downstream collector, but only
 * for weeks that carry an award type. Weeks without an award type, and null values, emit nothing.
 * The award becomes a WeekRewardData with a large level icon. The report section combines level
 * colors and feedback texts from the Atp utility objects with week progress and statistics that
 * AtpRoomAccessor builds from the week's stats data.
 */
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
        // The generic value is cast to a week, and a null week is skipped.
        val adaptiveTrainingProgramWeek = value as AdaptiveTrainingProgramWeek?
        if (adaptiveTrainingProgramWeek != null) {
            // The award type is read once into the lambda parameter, so the same value fills both
            // the reward data and the report.
            adaptiveTrainingProgramWeek.awardType?.let { awardType ->
                val awardData = WeekRewardData(
                    weekStartDate = adaptiveTrainingProgramWeek.startDate,
                    weekNumber = adaptiveTrainingProgramWeek.weekNumber,
                    shieldIcon = AtpDrawableUtils.getLevelResourceIcon(
                        adaptiveTrainingProgramWeek.level,
                        LevelResourceIconSize.LARGE
                    ),
                    weekAwardType = awardType,
                    iconSize = LevelResourceIconSize.LARGE
                )

                // Exactly one report is emitted per awarded week. The same feedback identifiers
                // feed three separate text lookups, for the header, secondary and detailed
                // feedback, while the level suggestion feedback is always null here. Missing
                // interpretation ids are passed as an empty list. Statistics use the default black
                // color resource, where the program summary uses white.
                downstream.emit(
                    WeekReportData(
                        weekRewardData = awardData,
                        weekAwardType = awardType,
                        weekNumber = adaptiveTrainingProgramWeek.weekNumber,
                        reportData = ReportData(
                            headerBackgroundColor = AtpColorUtils.getLevelResourceColor(
                                LevelResourceBackgroundType.COLOR_TOP,
                                adaptiveTrainingProgramWeek.level
                            ),
                            headerFeedback = AtpStringUtils.getWeekReportHeaderFeedbackText(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            ),
                            secondFeedback = AtpStringUtils.getWeekReportSecondaryFeedbackText(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            ),
                            levelSuggestionFeedback = null,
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
                            detailedFeedback = AtpStringUtils.getDetailedFeedbackTexts(
                                adaptiveTrainingProgramWeek.feedBackIdentifiers
                            )
                        )
                    )
                )
            }
        }
    }
}
