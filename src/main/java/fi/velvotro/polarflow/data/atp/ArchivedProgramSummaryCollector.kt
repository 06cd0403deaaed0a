/*
 * Turns each nullable archived adaptive training program from an upstream flow into an
 * ArchivedProgramSummaryData and emits it to the downstream collector.
 * ArchivedProgramSummaryTransform passes this class to its source flow as the collector, so emit
 * runs once per upstream value, in order. The end level sets the header background colour. The
 * room accessor builds the statistics using the white background colour resource.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.ProgramSummaryHeaderData
import kotlinx.coroutines.flow.FlowCollector

class ArchivedProgramSummaryCollector(
    private val collector: FlowCollector<ArchivedProgramSummaryData>,
    private val accessor: AtpRoomAccessor
) :
    FlowCollector<AdaptiveTrainingProgram?> {

    /**
     * When the value is null or has a missing level, this method returns without emitting. The
     * downstream collector gets nothing for that value.
     */
    override suspend fun emit(value: AdaptiveTrainingProgram?) {
        // Programs without both a start and an end level produce no summary
        val data = value?.takeIf { it.startLevel != null && it.endLevel != null }

        // The non-null assertions below depend on the takeIf check. Without that check, a program
        // missing a level would throw NullPointerException and end the collection.
        if (data != null) {
            collector.emit(
                ArchivedProgramSummaryData(
                    headerData = ProgramSummaryHeaderData(
                        backgroundColor = AtpColorUtils.getLevelResourceColor(
                            levelResourceBackgroundType = LevelResourceBackgroundType.COLOR_TOP,
                            level = data.endLevel!!
                        ),
                        startDate = data.startDate,
                        endDate = data.endDate,
                        statisticsData = accessor.buildStatisticsData(
                            data.totalStatisticsData,
                            R.color.white_bg
                        ),
                        bronzeAwardCount = data.bronzeAwards,
                        silverAwardCount = data.silverAwards,
                        goldAwardCount = data.goldAwards,
                    ),
                    startLevel = data.startLevel!!,
                    endLevel = data.endLevel!!
                )
            )
        }
    }
}
