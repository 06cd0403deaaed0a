package fi.velvotro.polarflow.core.database.domains.atp

import androidx.room.Embedded
import androidx.room.Relation

/**
 * This is POJO for containing AdaptiveTrainingProgramPeriod and referenced AdaptiveTrainingProgramWeeks
 */
data class PeriodWithWeeks(
    @Embedded
    val trainingProgramPeriod: AdaptiveTrainingProgramPeriod,
    @Relation(
        parentColumn = "id",
        entityColumn = "periodWeekId",
        entity = AdaptiveTrainingProgramWeek::class
    )
    val trainingProgramWeeks: List<AdaptiveTrainingProgramWeek>?
)
