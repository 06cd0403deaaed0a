package fi.velvotro.polarflow.data.trainingsession

/**
 * Data model for currently defined walking performance test information.
 */
data class WalkingPerformanceTest(
    val startTime: Long,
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
    val cooldownPeriod: PerformanceTestPeriod?
)
