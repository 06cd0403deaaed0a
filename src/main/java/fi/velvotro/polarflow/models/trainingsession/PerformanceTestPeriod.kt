package fi.velvotro.polarflow.models.trainingsession

/**
 * One warmup, test or cooldown phase of a performance test. Times are epoch milliseconds; a metric
 * absent from the source period stays 0.
 */
data class PerformanceTestPeriod(
    val startTime: Long,
    val endTime: Long,
    val avgHeartRate: Int,
    val maxHeartRate: Int,
    val maxSpeed: Double,
    val avgSpeed: Double,
    val avgCadence: Double,
    val maxCadence: Double,
    val avgPower: Double,
    val maxPower: Double
)
