/*
 * Holds one sleep score record as an immutable value, with -1 defaults marking fields that were
 * never set. Two checks report whether the key scores are positive before a caller relies on them.
 */
package fi.velvotro.polarflow.models.sleep.sleepscore

/**
 * Every field defaults to -1, so an omitted argument leaves a negative value that the checks below
 * reject.
 */
data class SleepScoreData(
    val created: Long = -1L,
    val lastModified: Long = -1L,
    val sleepResultDate: Long = -1L,
    val sleepScore: Float = -1f,
    val scoreSleepTimeOwnTarget: Float = -1f,
    val scoreSleepTimeRecommendation: Float = -1f,
    val scoreContinuity: Float = -1f,
    val scoreEfficiency: Float = -1f,
    val scoreEfficiencyBaseline: Float = -1f,
    val sleepEfficiencyAverage: Float = -1f,
    val scoreRem: Float = -1f,
    val scoreN3: Float = -1f,
    val scoreTimeLongInterruptions: Float = -1f,
    val scoreGroupDuration: Float = -1f,
    val scoreGroupSolidity: Float = -1f,
    val scoreGroupRefresh: Float = -1f,
    val scoreRate: Int = -1,
    val sleepScoreBaseline: Float = -1f,
    val scoreSleepTimeBaseline: Float = -1f,
    val sleepTimeAverage: Int = -1,
    val scoreGroupSolidityBaseline: Float = -1f,
    val scoreTimeLongInterruptionsBaseline: Float = -1f,
    val sleepTimeLongInterruptionsAverage: Int = -1,
    val scoreContinuityBaseline: Float = -1f,
    val sleepContinuityAverage: Float = -1f,
    val scoreGroupRefreshBaseline: Float = -1f,
    val scoreRemBaseline: Float = -1f,
    val scoreRemPercentAverage: Float = -1f,
    val scoreN3Baseline: Float = -1f,
    val scoreN3PercentAverage: Float = -1f,
) {
    /**
     * Both 0 and the -1 default return false; 72.5 returns true.
     */
    fun hasValidSleepScore(): Boolean = sleepScore > 0

    fun hasValidSleepScoreData(): Boolean {
        // All three must be positive, so sleepScore 80 with scoreRate left at -1 still fails.
        return this.scoreRate > 0 && this.sleepScore > 0 && this.sleepScoreBaseline > 0
    }
}
