/*
 * Builds the MyDay item for a leg recovery jump test: a formatted jump height plus string resource
 * ids for the status title, the height unit and the subtitle. create maps the recovery status to a
 * title and formats the height through JumpTestDataUtils.formatHeight. It then picks feet or cm
 * from the imperial flag, and toString lists every field under the LegRecovery label.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestDataUtils
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

import org.joda.time.DateTime

/**
 * Leg recovery result item for MyDay screen.
 */
data class LegRecoveryItem(
    val dateTime: DateTime,
    val jumpHeight: String,
    val title: Int,
    val unit: Int,
    val subtitle: Int = R.string.jump_test_leg_recovery_leg_strength
) : MyDayComposeMarker {
    override fun toString(): String =
        "LegRecovery(dateTime=$dateTime, jumpHeight=$jumpHeight, title=$title, unit=$unit, subtitle=$subtitle)"

    companion object {
        fun create(
            dateTime: DateTime,
            jumpHeight: Double?,
            useImperial: Boolean,
            recoveryStatus: RecoveryStatus
        ): LegRecoveryItem {
            // This when is used as a value and has no else branch, so these three cases must cover
            // every RecoveryStatus constant. Any added constant would stop this code from
            // compiling.
            val title = when (recoveryStatus) {
                RecoveryStatus.UNRECOVERED -> R.string.jump_test_leg_recovery_status_low
                RecoveryStatus.RECOVERED -> R.string.jump_test_leg_recovery_status_achieved
                RecoveryStatus.NOT_AVAILABLE -> R.string.jump_test_leg_recovery_status_not_available
            }
            // jumpHeight must not be null. A null value makes the !! throw NullPointerException
            // after the title is chosen but before an item exists.
            val formatted = JumpTestDataUtils.formatHeight(jumpHeight!!, useImperial)
            val unit = if (useImperial) {
                R.string.jumptest_height_unit_feet
            } else {
                R.string.jumptest_height_unit_cm
            }
            return LegRecoveryItem(
                dateTime = dateTime,
                jumpHeight = formatted,
                title = title,
                unit = unit
            )
        }
    }
}
