/*
 * Treats a cycling test as the first when its previous FTP is below 60, and checks versions
 * against a fixed seven-value list.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest

object PerformanceTestUtils {
    fun CyclingPerformanceTest.isFirstTest() : Boolean {
        return previousFtp < 60
    }

    fun supportsCyclingTest(version: Int): Boolean {
        return listOf(2, 18, 149, 38, 177, 195, 5).contains(version)
    }
}
