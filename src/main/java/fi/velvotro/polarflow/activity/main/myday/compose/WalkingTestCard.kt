/*
 * Models the My Day card for a walking test result: its date, VO2max, optional fitness level and
 * the string resources that label it. It matches RunningTestCard field for field and differs only
 * in its default subtitle and its toString name.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import org.joda.time.DateTime

data class WalkingTestCard(
    val dateTime: DateTime,
    val vo2Max: Int,
    val fitnessLevel: FitnessLevel?,
    @StringRes
    val subtitle: Int = R.string.walktest_routine_live_page_walking_capacity,
    @StringRes
    val subsectionTitle: Int?,
    @StringRes
    val unit: Int = R.string.custom_root_association_pad_outlined
) : MyDayComposeMarker {
    /**
     * Prints the name "Walking" instead of the class name.
     */
    override fun toString(): String =
        "Walking(dateTime=$dateTime, vo2Max=$vo2Max, fitnessLevel=$fitnessLevel, subtitle=$subtitle" +
            ", subsectionTitle=$subsectionTitle, unit=$unit)"

    companion object {
        /**
         * subsectionTitle is the fitness level's text resource from FitnessLevelCalculator, or
         * null when no level is given. Subtitle and unit keep their defaults.
         */
        fun create(dateTime: DateTime, vo2Max: Int, fitnessLevel: FitnessLevel?) = WalkingTestCard(
            dateTime = dateTime,
            vo2Max = vo2Max,
            fitnessLevel = fitnessLevel,
            subsectionTitle = fitnessLevel?.run { FitnessLevelCalculator.getFitnessLevelTextResId(this) }
        )
    }
}
