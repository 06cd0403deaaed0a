/*
 * Describes one continuous jump test result for the MyDay screen as a date, an already formatted
 * result string and string resource ids for the title, unit and subtitle. The companion create
 * turns a nullable Double into that string and picks the unit from the imperial flag, while the
 * title and subtitle keep their defaults.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestDataUtils

import org.joda.time.DateTime

/**
 * Continuous jump test result item for MyDay screen.
 */
data class ContinuousJumpItem(
    val dateTime: DateTime,
    val powerResult: String,
    val titlePrefix: Int = R.string.jump_test_continuous_title,
    val powerUnit: Int,
    val subtitle: Int = R.string.jump_test_continuous_jump_subtitle
) : MyDayComposeMarker {
    override fun toString(): String =
        "ContinuousJump(dateTime=$dateTime, powerResult=$powerResult, titlePrefix=$titlePrefix, " +
            "powerUnit=$powerUnit, subtitle=$subtitle)"

    companion object {
        fun create(
            dateTime: DateTime,
            powerResult: Double?,
            useImperial: Boolean
        ): ContinuousJumpItem {
            // powerResult must not be null here, because the !! throws NullPointerException before
            // any item is built.
            val formatted = JumpTestDataUtils.formatWeight(powerResult!!, useImperial)
            // The same flag goes to the formatter and to this choice, so the text and its unit
            // label agree: true gives the pound resource and false gives kg.
            val unitRes = if (useImperial) {
                R.string.jumptest_weight_unit_pound
            } else {
                R.string.jumptest_weight_unit_kg
            }
            return ContinuousJumpItem(
                dateTime = dateTime,
                powerResult = formatted,
                powerUnit = unitRes
            )
        }
    }
}
