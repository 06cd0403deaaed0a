package fi.velvotro.polarflow.data.trainingsession

/**
 * Summary values for a single lap; duration is in milliseconds.
 */
data class LapData(
    val distance: Float,
    val durationInMillis: Long,
    val averageHeartRate: Int,
    val averageSpeed: Float
)
