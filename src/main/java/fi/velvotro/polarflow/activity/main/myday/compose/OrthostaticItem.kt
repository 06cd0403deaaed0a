/*
 * Holds an orthostatic test result for the MyDay screen as a time and two string resource ids.
 * create chooses the title from a status string, and the subtitle keeps its recovery status
 * default.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

import org.joda.time.DateTime

/**
 * Orthostatic test result item for MyDay screen.
 */
data class OrthostaticItem(
    val dateTime: DateTime,
    val title: Int,
    val subtitle: Int = R.string.orthostatic_recovery_status
) : MyDayComposeMarker {
    override fun toString(): String =
        "Orthostatic(dateTime=$dateTime, title=$title, subtitle=$subtitle)"

    companion object {
        fun create(dateTime: DateTime, status: String?): OrthostaticItem {
            // The status is compared as text with the toString() of each RecoveryStatus constant,
            // so it must match exactly. null, any other string, or the text of NOT_AVAILABLE all
            // fall through to the incomplete title.
            val title = when (status) {
                RecoveryStatus.UNRECOVERED.toString() -> R.string.orthostatic_recovery_status_needs_recovery
                RecoveryStatus.RECOVERED.toString() -> R.string.orthostatic_recovery_status_no_need_recovery
                else -> R.string.orthostatic_recovery_status_incomplete
            }
            return OrthostaticItem(
                dateTime = dateTime,
                title = title
            )
        }
    }
}
