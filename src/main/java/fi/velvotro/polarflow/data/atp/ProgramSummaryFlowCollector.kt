/*
 * Turns each program emitted by an upstream flow into one ProgramSummaryData and forwards it to
 * the downstream collector. A null value, or a program with no qualifying period, produces no
 * emission. The code keeps only periods that have started and have weeks, orders them newest first
 * with StartDateDescendingComparator, and maps each one to a period row. Each row gets its icons
 * and colors from the Atp utility objects and its week rewards from AtpRoomAccessor. The header
 * then takes its color and end date from the first row, which is the newest period.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.ProgramSummaryData
import fi.velvotro.polarflow.models.atp.ProgramSummaryHeaderData
import fi.velvotro.polarflow.models.atp.ProgramSummaryPeriodData
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

/*
    Builds ProgramSummaryData from each emitted program and emits it downstream
 */
internal class ProgramSummaryFlowCollector<T>(
    private val accessor: AtpRoomAccessor,
    private val downstream: FlowCollector<ProgramSummaryData>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value falls through, so nothing is emitted for it. Below, a period counts as
        // started when its start date is before tomorrow. A period starting today is kept, and one
        // starting tomorrow is dropped.
        val programWithPeriodsAndWeeks = value as ProgramWithPeriodsAndWeeks?
        if (programWithPeriodsAndWeeks != null) {
            // Started periods that have weeks, newest first
            val periodFlowDataList = programWithPeriodsAndWeeks.trainingProgramPeriods
                ?.filter { it.trainingProgramPeriod.startDate.isBefore(LocalDate.now().plusDays(1)) }
                ?.filter { !it.trainingProgramWeeks.isNullOrEmpty() }
                ?.sortedWith(StartDateDescendingComparator())
                ?.map { periodWithWeeks ->
                    val period = periodWithWeeks.trainingProgramPeriod
                    // The double-bang holds because the filter above already dropped periods whose
                    // week list is null or empty.
                    val weeks = periodWithWeeks.trainingProgramWeeks!!
                    // Number of the week that contains today, if any
                    val weekInProgress = weeks.firstOrNull { week ->
                        val startDate = week.startDate
                        val endDate = week.endDate
                        val today = LocalDate.now()
                        // Both ends are inclusive, so a week that ends today still matches. If no
                        // week covers today, the current week number is null; if several do, the
                        // first in list order wins.
                        today.compareTo(startDate) >= 0 && today.compareTo(endDate) <= 0
                    }?.weekNumber

                    ProgramSummaryPeriodData(
                        startDate = period.startDate,
                        endDate = period.endDate,
                        backgroundColor = AtpColorUtils.getLevelResourceColor(
                            LevelResourceBackgroundType.COLOR_TOP,
                            period.level
                        ),
                        level = period.level,
                        currentWeekNumber = weekInProgress,
                        periodAwardType = period.awardType,
                        periodAwardName = AtpStringUtils.getPeriodAwardText(period.awardType),
                        shieldIcon = if (period.awardType != null) {
                            // A period with an award type shows the award shield for its level.
                            // Other periods fall back to the plain level icon, and both use the
                            // medium size.
                            AtpDrawableUtils.getPeriodAwardResourceIcon(
                                period.awardType!!,
                                period.level,
                                LevelResourceIconSize.MEDIUM
                            )
                        } else {
                            AtpDrawableUtils.getLevelResourceIcon(
                                period.level,
                                LevelResourceIconSize.MEDIUM
                            )
                        },
                        weekRewardDataList = accessor.buildWeekRewardDataList(weeks)
                    )
                }.orEmpty()

            // If no started period has weeks, this program produces no summary at all.
            if (periodFlowDataList.isNotEmpty()) {
                // The color and end date come from the newest started period, while the start date
                // is the whole program's start. The header therefore spans from the program's
                // start to the end of its latest started period.
                val headerData = ProgramSummaryHeaderData(
                    backgroundColor = periodFlowDataList.first().backgroundColor,
                    startDate = programWithPeriodsAndWeeks.adaptiveTrainingProgram.startDate,
                    endDate = periodFlowDataList.first().endDate,
                    statisticsData = accessor.buildStatisticsData(
                        programWithPeriodsAndWeeks.adaptiveTrainingProgram.totalStatisticsData,
                        R.color.white_bg
                    ),
                    bronzeAwardCount = programWithPeriodsAndWeeks.adaptiveTrainingProgram.bronzeAwards,
                    silverAwardCount = programWithPeriodsAndWeeks.adaptiveTrainingProgram.silverAwards,
                    goldAwardCount = programWithPeriodsAndWeeks.adaptiveTrainingProgram.goldAwards,
                )
                downstream.emit(ProgramSummaryData(headerData, periodFlowDataList))
            }
        }
    }
}
