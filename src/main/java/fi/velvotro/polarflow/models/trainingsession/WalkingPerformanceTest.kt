/*
 * Holds the results of a walking performance test as a data class whose twenty read-only
 * constructor properties drive the generated equals, hashCode, toString, copy and componentN
 * functions.
 */
package fi.velvotro.polarflow.models.trainingsession

/**
 * Only the warmup, test and cooldown periods are nullable, so callers must handle a result that
 * lacks any of them. Two results are equal only when every field matches, with the periods
 * compared by their own equals.
 */
data class WalkingPerformanceTest(val startTime: Long,
                                  val endTime: Long,
                                  val distance: Long,
                                  val heartrate: Int,
                                  val steps: Long,
                                  val vo2max: Int,
                                  val maxSpeed: Double,
                                  val avgSpeed: Double,
                                  val walkingPercent: Int,
                                  val speedVariationPercent: Int,
                                  val cadenceVariationPercent: Int,
                                  val percentOfHeartrateAbove65PercentOfMax: Int,
                                  val allCriterionQualityPercent: Int,
                                  val steadyWalkingGuidance: Int,
                                  val walkingSpeedGuidance: Int,
                                  val resultType: WalkingTestResultType,
                                  val fitnessClass: VO2MaxFitnessClass,
                                  val warmupPeriod: PerformanceTestPeriod?,
                                  val testPeriod: PerformanceTestPeriod?,
                                  val cooldownPeriod: PerformanceTestPeriod?)
