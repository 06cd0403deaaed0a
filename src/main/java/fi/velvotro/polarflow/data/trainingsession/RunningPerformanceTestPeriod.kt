/*
 * Holds the timing, heart-rate, speed and cadence summary of one phase of a running performance
 * test.
 */
package fi.velvotro.polarflow.data.trainingsession

data class RunningPerformanceTestPeriod(
    val startTime: Long,
    val endTime: Long,
    val avgHeartRate: Int,
    val maxHeartRate: Int,
    val maxSpeed: Double,
    val avgSpeed: Double,
    val avgCadence: Double,
    val maxCadence: Double
)
