/*
 * Models the My Day card for a running test result: its date, VO2max value, optional fitness level
 * and the string resources that label it. The companion create fills the subsection title from the
 * fitness level and leaves subtitle and unit at their defaults.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import org.joda.time.DateTime

data class RunningTestCard(
    val dateTime: DateTime,
    val vo2Max: Int,
    val fitnessLevel: FitnessLevel?,
    @StringRes
    val subtitle: Int = R.string.running_test_label,
    @StringRes
    val subsectionTitle: Int?,
    @StringRes
    val unit: Int = R.string.custom_root_association_pad_outlined
) : MyDayComposeMarker {
    /**
     * Prints the name "Running" instead of the class name and lists every property.
     */
    override fun toString(): String =
        "Running(dateTime=$dateTime, vo2Max=$vo2Max, fitnessLevel=$fitnessLevel, subtitle=$subtitle" +
            ", subsectionTitle=$subsectionTitle, unit=$unit)"

    companion object {
        /**
         * When fitnessLevel is null, the lookup is skipped and subsectionTitle is null as well.
         */
        fun create(dateTime: DateTime, vo2Max: Int, fitnessLevel: FitnessLevel?) = RunningTestCard(
            dateTime = dateTime,
            vo2Max = vo2Max,
            fitnessLevel = fitnessLevel,
            subsectionTitle = fitnessLevel?.run { FitnessLevelCalculator.getFitnessLevelTextResId(this) }
        )
    }
}
