/*
 * Copies sleep score values, with their baselines and averages, from a SleepScoreData into an
 * existing DetailedSleepData, then records the score's last-modified value.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData

/**
 * Changes sleepData in place and does not return a copy. The value of with is the result of the
 * last call, updateSleepScoreLastModified.
 */
private fun updateSleepScoreData(
    sleepData: DetailedSleepData,
    sleepScoreData: SleepScoreData
) = with(sleepData) {
    sleepScore = sleepScoreData.sleepScore
    scoreGroupDuration = sleepScoreData.scoreGroupDuration
    scoreTimeLongInterruptions = sleepScoreData.scoreTimeLongInterruptions
    scoreContinuity = sleepScoreData.scoreContinuity
    scoreEfficiency = sleepScoreData.scoreEfficiency
    scoreRem = sleepScoreData.scoreRem
    scoreN3 = sleepScoreData.scoreN3
    scoreGroupSolidity = sleepScoreData.scoreGroupSolidity
    scoreGroupRefresh = sleepScoreData.scoreGroupRefresh
    // This value and the two averages below are converted with toFloat to fit the target fields;
    // all other fields are assigned as they are.
    scoreRate = sleepScoreData.scoreRate.toFloat()

    // Each baseline and average is overwritten outright, so earlier values in sleepData are
    // replaced, not merged.
    sleepScoreBaseline = sleepScoreData.sleepScoreBaseline
    scoreSleepTimeBaseline = sleepScoreData.scoreSleepTimeBaseline
    sleepTimeAverage = sleepScoreData.sleepTimeAverage.toFloat()
    scoreGroupSolidityBaseline = sleepScoreData.scoreGroupSolidityBaseline
    scoreTimeLongInterruptionsBaseline = sleepScoreData.scoreTimeLongInterruptionsBaseline
    sleepTimeLongInterruptionsAverage = sleepScoreData.sleepTimeLongInterruptionsAverage.toFloat()
    scoreContinuityBaseline = sleepScoreData.scoreContinuityBaseline
    sleepContinuityAverage = sleepScoreData.sleepContinuityAverage
    scoreEfficiencyBaseline = sleepScoreData.scoreEfficiencyBaseline
    sleepEfficiencyAverage = sleepScoreData.sleepEfficiencyAverage
    scoreGroupRefreshBaseline = sleepScoreData.scoreGroupRefreshBaseline

    scoreRemBaseline = sleepScoreData.scoreRemBaseline
    scoreRemPercentAverage = sleepScoreData.scoreRemPercentAverage
    scoreN3Baseline = sleepScoreData.scoreN3Baseline
    scoreN3PercentAverage = sleepScoreData.scoreN3PercentAverage

    // Runs only after every score field has been copied, using the source's lastModified value.
    updateSleepScoreLastModified(sleepScoreData.lastModified)
}
