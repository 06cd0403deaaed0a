/*
 * Holds one cycling performance test result: current and previous FTP, VO2max, fitness class, and
 * nullable warmup, test and cooldown periods.
 */
package fi.velvotro.polarflow.models.trainingsession

data class CyclingPerformanceTest(
    val startTime: Long,
    val endTime: Long,
    val ftp: Int,
    val previousFtp: Int,
    val vo2Max: Int,
    val fitnessClass: CyclingTestFitnessClass,
    val warmupPeriod: PerformanceTestPeriod?,
    val testPeriod: PerformanceTestPeriod?,
    val cooldownPeriod: PerformanceTestPeriod?
)
