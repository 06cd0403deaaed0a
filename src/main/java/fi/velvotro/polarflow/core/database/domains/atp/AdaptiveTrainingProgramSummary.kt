package fi.velvotro.polarflow.core.database.domains.atp

/**
 * The award counts and total statistics of one program, written over the matching columns of its
 * adaptive_training_program row.
 */
data class AdaptiveTrainingProgramSummary(
    val userId: Long,
    var programIdentifier: String,
    val bronzeAwardCount: Int = 0,
    val silverAwardCount: Int = 0,
    val goldAwardCount: Int = 0,
    val statisticsData: TotalStatisticsData = TotalStatisticsData(),
)
