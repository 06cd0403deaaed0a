package fi.velvotro.polarflow.activity.main.alertness.components

/**
 * Every stage value defaults to 0f, so a caller must pass only remainingSpace and
 * totalSleepSeconds.
 */
data class SleepStagesData(
    val timeSlept: Float = 0.0f,
    val addedSleep: Float = 0.0f,
    val light: Float = 0.0f,
    val deep: Float = 0.0f,
    val rem: Float = 0.0f,
    val interruptions: Float = 0.0f,
    val unrecognized: Float = 0.0f,
    val remainingSpace: Float,
    val totalSleepSeconds: Int,
)
