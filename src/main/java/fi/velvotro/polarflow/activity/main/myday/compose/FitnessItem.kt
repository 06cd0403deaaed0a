/*
 * Wraps a fitness test result for the MyDay screen with its time, its fitness level, the own index
 * value and string resource ids. subsectionTitle has no default, and create fills it by asking
 * FitnessLevelCalculator for the text resource that matches the given level. subtitle and unit
 * keep their running index defaults.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

import org.joda.time.DateTime

/**
 * Fitness test result item for MyDay screen.
 */
data class FitnessItem(
    val dateTime: DateTime,
    val fitnessLevel: FitnessLevel,
    val ownIndex: Int,
    val subtitle: Int = R.string.running_index_title,
    val subsectionTitle: Int,
    val unit: Int = R.string.running_index_unit
) : MyDayComposeMarker {
    override fun toString(): String =
        "Fitness(dateTime=$dateTime, fitnessLevel=$fitnessLevel, ownIndex=$ownIndex, subtitle=$subtitle, " +
            "subsectionTitle=$subsectionTitle, unit=$unit)"

    companion object {
        fun create(dateTime: DateTime, ownIndex: Int, fitnessLevel: FitnessLevel): FitnessItem {
            return FitnessItem(
                dateTime = dateTime,
                fitnessLevel = fitnessLevel,
                ownIndex = ownIndex,
                subsectionTitle = FitnessLevelCalculator.getFitnessLevelTextResId(fitnessLevel)
            )
        }
    }
}
