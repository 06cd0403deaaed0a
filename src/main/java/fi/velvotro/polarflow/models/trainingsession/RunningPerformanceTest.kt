package fi.velvotro.polarflow.models.trainingsession

/**
 * performance test details of a training session
 */
data class RunningPerformanceTest(
    val startTime: Long,
    val endTime: Long,
    val maxAerobicSpeed: Double,
    val maxAerobicPower: Int,
    val maxHeartRate: Int,
    val vo2Max: Int,
    val initialSpeed: Double,
    val speedIncreaseRate: Double,
    val qualityRate: Double,
    val resultType: RunningTestResultType,
    val warmupPeriod: PerformanceTestPeriod?,
    val testPeriod: PerformanceTestPeriod?,
    val cooldownPeriod: PerformanceTestPeriod?
)
