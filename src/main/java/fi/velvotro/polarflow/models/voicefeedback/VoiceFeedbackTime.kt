/*
 * Splits a count of seconds into hours, minutes and seconds; for example, 3725 seconds gives 1 h,
 * 2 min, 5 s.
 */
package fi.velvotro.polarflow.models.voicefeedback

data class VoiceFeedbackTime(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {
    val isZero: Boolean
        get() = hours == 0 && minutes == 0 && seconds == 0

    constructor(seconds: Int) : this(
        seconds / 3600, seconds % 3600 / 60, seconds % 60
    )
}
