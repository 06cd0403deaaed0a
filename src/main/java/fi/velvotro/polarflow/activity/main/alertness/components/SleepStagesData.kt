package fi.velvotro.polarflow.activity.main.alertness.components

/**
 * Every stage value defaults to 0f, so a caller must pass only remaining and
 * totalSleepSeconds.
 */
data class SleepStagesData(
    val plusSleep: Float = 0.0f,
    val noDataSleep: Float = 0.0f,
    val lightSleep: Float = 0.0f,
    val deepSleep: Float = 0.0f,
    val remSleep: Float = 0.0f,
    val interruptions: Float = 0.0f,
    val unknownSleep: Float = 0.0f,
    val remaining: Float,
    val totalSleepSeconds: Int,
)
