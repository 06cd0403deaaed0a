/*
 * Maps each list of stopped adaptive training programs from an upstream flow into diary display
 * data and emits the mapped list downstream. Programs without both a start and an end level are
 * dropped. For each remaining program, the end level chooses both the top background colour and a
 * medium level icon. The room accessor builds the statistics using the white background colour
 * resource.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import kotlinx.coroutines.flow.FlowCollector

class AtpDiaryStoppedProgramsCollector(
    private val collector: FlowCollector<List<AtpDiaryStoppedProgramData>>,
    private val accessor: AtpRoomAccessor
) : FlowCollector<List<AdaptiveTrainingProgram>> {
    override suspend fun emit(value: List<AdaptiveTrainingProgram>) {
        // The filter keeps input order. When the input is empty or every program lacks a level, an
        // empty list is still emitted, so each upstream value produces exactly one emission.
        val filter = value.filter { it.startLevel != null && it.endLevel != null }

        // The non-null assertions in this mapping depend on the filter above. Without it, a
        // program missing a level would throw NullPointerException and stop the collection.
        collector.emit(
            filter.map { program ->
                AtpDiaryStoppedProgramData(
                    uuid = program.programIdentifier,
                    startDate = program.startDate,
                    endDate = program.endDate,
                    startLevel = program.startLevel!!,
                    endLevel = program.endLevel!!,
                    backgroundColor = AtpColorUtils.getLevelResourceColor(
                        levelResourceBackgroundType = LevelResourceBackgroundType.COLOR_TOP,
                        level = program.endLevel!!
                    ),
                    levelIcon = AtpDrawableUtils.getLevelResourceIcon(
                        level = program.endLevel!!,
                        iconSize = LevelResourceIconSize.MEDIUM,
                    ),
                    statisticsData = accessor.buildStatisticsData(
                        program.totalStatisticsData,
                        R.color.white_bg
                    ),
                    bronzeAwardCount = program.bronzeAwards,
                    silverAwardCount = program.silverAwards,
                    goldAwardCount = program.goldAwards,
                    // A stored program keeps no feedback ids, so no detailed feedback is shown.
                    detailedFeedbackStringResource = null
                )
            }
        )
    }
}
