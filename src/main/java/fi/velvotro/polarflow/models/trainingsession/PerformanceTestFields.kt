package fi.velvotro.polarflow.models.trainingsession

/**
 * The test result fields of a training session reference; fields the test type does not provide
 * hold "" or -1.
 */
data class PerformanceTestFields(
    val runningTestCategory: String,
    val walkingTestCategory: String,
    val vo2max: Int,
    val ftp: Int,
    val walkingTestFitnessClass: Int
)
