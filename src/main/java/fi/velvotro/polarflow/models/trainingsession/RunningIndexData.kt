/*
 * Pairs a running index value with a performance level.
 */
package fi.velvotro.polarflow.models.trainingsession

data class RunningIndexData(
    val value: Int,
    val performanceLevel: PerformanceLevel
) {
    /**
     * Levels are declared in order from NONE to ELITE.
     */
    enum class PerformanceLevel {
        NONE,
        VERY_LOW,
        LOW,
        FAIR,
        MODERATE,
        GOOD,
        VERY_GOOD,
        ELITE
    }
}
