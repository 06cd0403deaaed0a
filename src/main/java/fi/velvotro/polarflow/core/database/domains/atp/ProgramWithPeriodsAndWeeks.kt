package fi.velvotro.polarflow.core.database.domains.atp

import androidx.room.Embedded
import androidx.room.Relation

/**
 * This is POJO for containing all data of
 * adaptive training program, adaptive training program periods
 * and adaptive training program weeks.
 */
data class ProgramWithPeriodsAndWeeks(
    @Embedded
    val adaptiveTrainingProgram: AdaptiveTrainingProgram,

    /** A program can have [0, many] periods, periods may contain 0 or many weeks. */
    @Relation(parentColumn = "id", entity = AdaptiveTrainingProgramPeriod::class, entityColumn = "weeklyDataId")
    val trainingProgramPeriods: List<PeriodWithWeeks>?
)
