package fi.velvotro.polarflow.data.sleep.sleepscore

/**
 * Every field defaults to -1, so a value that was never set reads as -1 rather than null.
 */
data class SleepScoreData(
        val created: Long = -1,
        val lastModified: Long = -1,
        val sleepResultDate: Long = -1,
        val sleepScore: Float = -1f,
        val scoreSleepTimeOwnTarget: Float = -1f,  /* How long slept compared to how much wanted to sleep */
        val scoreSleepTimeRecommendation: Float = -1f,  /* How long slept compared to recommendation */
        val scoreContinuity: Float = -1f,
        val scoreEfficiency: Float = -1f,
        val scoreEfficiencyBaseline: Float = -1f,  /* Efficiency baseline */
        val sleepEfficiencyAverage: Float = -1f,
        val scoreRem: Float = -1f,  /* How much REM sleep */
        val scoreN3: Float = -1f,  /* How much deep sleep */
        val scoreTimeLongInterruptions: Float = -1f,
        val scoreGroupDuration: Float = -1f,
        val scoreGroupSolidity: Float = -1f,
        val scoreGroupRefresh: Float = -1f,
        val scoreRate: Int = -1,
        val sleepScoreBaseline: Float = -1f,
        val scoreSleepTimeBaseline: Float = -1f,  /* How long slept compared to baseline */
        val sleepTimeAverage: Int = -1,
        val scoreGroupSolidityBaseline: Float = -1f,
        val scoreTimeLongInterruptionsBaseline: Float = -1f,
        val sleepTimeLongInterruptionsAverage: Int = -1,
        val scoreContinuityBaseline: Float = -1f,
        val sleepContinuityAverage: Float = -1f,
        val scoreGroupRefreshBaseline: Float = -1f,
        val scoreRemBaseline: Float = -1f,  /* How much REM sleep (baseline) */
        val scoreRemPercentAverage: Float = -1f,
        val scoreN3Baseline: Float = -1f,  /* How much deep sleep (baseline) */
        val scoreN3PercentAverage: Float = -1f
) {
    // Only a score above zero counts as present. The default of -1 marks an unset field, and a
    // score of exactly 0 is also rejected.
    fun hasValidSleepScore(): Boolean = sleepScore > 0

    // The rate, the score and the baseline must all be above zero. A record with a score but no
    // baseline (still -1) passes hasValidSleepScore but fails here.
    fun hasValidSleepScoreData(): Boolean = (scoreRate > 0) && (sleepScore > 0) && (sleepScoreBaseline > 0)
}
