package fi.velvotro.polarflow.data.trainingsession

/**
 * Summary values for a single lap; the split time is in whole seconds from the exercise start,
 * duration is in milliseconds.
 */
data class LapData(
    val splitTimeSeconds: Int,
    val distance: Float,
    val durationInMillis: Long,
    val averageHeartRate: Int,
    val averageSpeed: Float
)
