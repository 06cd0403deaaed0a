/*
 * Models the My Day blood-oxygen card: its date, an optional percentage and string resources for
 * the subtitle and feedback. The companion create takes an Spo2Class and turns it into a feedback
 * string through a private extension, so callers never pick the resource id themselves.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.spo2.Spo2Class
import org.joda.time.DateTime

data class Spo2Card(
    val dateTime: DateTime,
    val bloodOxygenPercent: Int?,
    @StringRes
    val subtitle: Int = R.string.blood_oxygen,
    @StringRes
    val feedback: Int?
) : MyDayComposeMarker {
    override fun toString(): String =
        "SpO2(dateTime=$dateTime, bloodOxygenPercent=$bloodOxygenPercent, subtitle=$subtitle, feedback=$feedback)"

    companion object {
        /**
         * bloodOxygenPercent is passed through unchanged even when it is null, and feedback is
         * null whenever spo2Class is null.
         */
        fun create(dateTime: DateTime, bloodOxygenPercent: Int?, spo2Class: Spo2Class?) =
            Spo2Card(
                dateTime = dateTime,
                bloodOxygenPercent = bloodOxygenPercent,
                feedback = spo2Class?.feedbackText()
            )

        @StringRes
        private fun Spo2Class.feedbackText(): Int? {
            // Because this when is used as an expression with no else branch, it must cover every
            // Spo2Class value, so adding a value stops compilation until that value is mapped
            // here.
            return when (this) {
                Spo2Class.VERY_LOW -> R.string.blood_oxygen_classification_very_low
                Spo2Class.LOW -> R.string.blood_oxygen_classification_low
                Spo2Class.NORMAL -> R.string.blood_oxygen_classification_normal
                // These two values give no feedback, the same result as a missing class.
                Spo2Class.UNRECOGNIZED, Spo2Class.UNKNOWN -> null
            }
        }
    }
}
