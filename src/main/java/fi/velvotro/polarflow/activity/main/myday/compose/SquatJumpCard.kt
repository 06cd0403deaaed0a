/*
 * Models the My Day card for a squat jump test, holding the best jump as text that is already
 * formatted, together with string resources for its labels and unit. The companion create formats
 * the height and chooses the unit by measurement system.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestDataUtils
import org.joda.time.DateTime

data class SquatJumpCard(
    val dateTime: DateTime,
    val bestJump: String,
    @StringRes
    val titlePrefix: Int = R.string.jump_test_details_best_height,
    @StringRes
    val unit: Int,
    @StringRes
    val subtitle: Int = R.string.jump_card_title
) : MyDayComposeMarker {
    override fun toString(): String =
        "SquatJump(dateTime=$dateTime, bestJump=$bestJump, titlePrefix=$titlePrefix, unit=$unit, subtitle=$subtitle)"

    companion object {
        /**
         * bestJump must not be null, because !! throws before formatting. The isImperial flag
         * drives both the formatting and the unit string, which keeps the two in step.
         */
        fun create(dateTime: DateTime, bestJump: Double?, isImperial: Boolean) = SquatJumpCard(
            dateTime = dateTime,
            bestJump = JumpTestDataUtils.formatHeight(bestJump!!, isImperial),
            unit = if (isImperial) R.string.wear_jump_in else R.string.cup_pad_outlined
        )
    }
}
