/*
 * Turns each emitted list of adaptive training program weeks into diary award rows for the weeks
 * that have an award type, and forwards the rows downstream. Each row pairs a week reward, built
 * from the week's start date, number, large level icon and award type, with a header color and
 * feedback texts. The color, drawable and string helpers choose these from the week's level and
 * feedback identifiers. The week award flow creates one of these collectors per collection.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.WeekRewardData
import kotlinx.coroutines.flow.FlowCollector

internal class AtpDiaryWeekAwardCollector(
    private val downstream: FlowCollector<List<AtpDiaryWeekAwardData>>,
) :
    FlowCollector<List<AdaptiveTrainingProgramWeek>> {

    /**
     * Weeks without an award type are skipped, so the non-null assertion on the award type cannot
     * throw. A list with no awarded weeks is still emitted, as an empty list.
     */
    override suspend fun emit(value: List<AdaptiveTrainingProgramWeek>) {
        downstream.emit(
            value
                .filter { it.awardType != null }
                .map { adaptiveProgramStartWeek ->
                    val weekRewardData = WeekRewardData(
                        weekStartDate = adaptiveProgramStartWeek.startDate,
                        weekNumber = adaptiveProgramStartWeek.weekNumber,
                        shieldIcon = AtpDrawableUtils.getLevelResourceIcon(
                            adaptiveProgramStartWeek.level,
                            LevelResourceIconSize.LARGE,
                        ),
                        weekAwardType = adaptiveProgramStartWeek.awardType!!,
                        iconSize = LevelResourceIconSize.LARGE,
                    )
                    // The week reward carries only the start date, so the end date is set beside
                    // it here. Both feedback texts come from the same identifiers: one is for the
                    // header and one is for the detail.
                    AtpDiaryWeekAwardData(
                        weekRewardData = weekRewardData,
                        weekEndDate = adaptiveProgramStartWeek.endDate,
                        level = adaptiveProgramStartWeek.level,
                        headerBackgroundColor = AtpColorUtils.getLevelResourceColor(
                            LevelResourceBackgroundType.COLOR_TOP,
                            adaptiveProgramStartWeek.level,
                        ),
                        headerFeedbackStringResource = AtpStringUtils.getWeekReportHeaderFeedbackText(
                            adaptiveProgramStartWeek.feedBackIdentifiers,
                        ),
                        detailedFeedbackStringResource = AtpStringUtils.getWeekReportSecondaryFeedbackText(
                            adaptiveProgramStartWeek.feedBackIdentifiers,
                        ),
                    )
                },
        )
    }
}
