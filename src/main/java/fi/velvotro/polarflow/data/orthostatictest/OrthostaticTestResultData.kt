/*
 * Holds one orthostatic test result: supine, post-standup and standing RR values, their long-term
 * averages, and optional RMSSD readings.
 */
package fi.velvotro.polarflow.data.orthostatictest

/**
 * The id defaults to -1 when not given, and both RMSSD values may be null.
 */
data class OrthostaticTestResultData(
    val id: Long = -1,
    val startTime: String,
    val resetTime: String,
    val rrAvgSupine: Int,
    val rrLongTermAvgSupine: Int,
    val rrMinAfterStandup: Int,
    val rrLongTermAvgMinAfterStandup: Int,
    val rrAvgStand: Int,
    val rrLongTermAvgStand: Int,
    val rmssdStanding: Float?,
    val rmssdSupine: Float?
)
