/*
 * Implements ActivityDataCalculations as a stateless singleton that forwards each call, with its
 * arguments unchanged, to ActivityDataCalculator and returns that result directly.
 */
package fi.velvotro.polarflow.data.activity_data

import fi.velvotro.polarmathadt.ActivityDataCalculator
import fi.velvotro.polarmathadt.types.ActivityFeedback
import fi.velvotro.polarmathadt.types.SleepTime

object ActivityDataCalculatorDelegate : ActivityDataCalculations {
    override fun calculateDailyActivityFeedback(samples: IntArray): ActivityFeedback {
        return ActivityDataCalculator.calculateDailyActivityFeedback(samples)
    }

    override fun calculateSleepTime(activityClassSamples: IntArray, metSamples: FloatArray): SleepTime
        = ActivityDataCalculator.calculateSleepTime(activityClassSamples, metSamples)
}
