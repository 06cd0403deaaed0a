/*
 * Holds the result of one cycling performance test: timing, FTP with its previous value, VO2max,
 * fitness class and optional phases.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.models.trainingsession.CyclingTestFitnessClass
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestPeriod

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
) {
    /**
     * True for any previousFtp below 60. For example, 0 gives true and 60 gives false.
     */
    fun isFirstTest(): Boolean {
        return previousFtp < 60
    }
}
