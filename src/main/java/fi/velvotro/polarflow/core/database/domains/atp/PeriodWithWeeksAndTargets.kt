package fi.velvotro.polarflow.core.database.domains.atp

import androidx.room.Embedded
import androidx.room.Relation

/**
 * This is POJO for containing all data of
 * adaptive training program period,
 * adaptive training program weeks and
 * adaptive training program targets.
 */
data class PeriodWithWeeksAndTargets(
    @Embedded
    val trainingProgramPeriod: AdaptiveTrainingProgramPeriod,

    /** A period can have [0, many] weeks */
    @Relation(parentColumn = "id", entityColumn = "PeriodWithWeeksId")
    val weeks: List<AdaptiveTrainingProgramWeek>?,

    /** A period can have [0, many] targets */
    @Relation(parentColumn = "id", entityColumn = "PeriodWithTargetsId")
    val targets: List<AdaptiveTrainingProgramTarget>?
)
