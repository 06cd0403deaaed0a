/*
 * Maps the alertness grade classification, alertness level and sleep gate recognizability values
 * to colors from PolarColors. Each function is a single exhaustive when with no else branch, so
 * every value resolves to exactly one color. The object holds no state, and the functions can be
 * called in any order.
 */
package fi.velvotro.polarflow.activity.main.alertness.components.utils

import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability

object AlertnessColors {

    /**
     * @param classification The classification of the daily grade.
     * @return A long of a color corresponding to classification for a given grade.
     */
    fun gradeColor(classification: AlertnessGradeClassification) = when (classification) {
        AlertnessGradeClassification.EXCELLENT -> PolarColors.gradeExcellentColor()
        AlertnessGradeClassification.STRONG -> PolarColors.gradeStrongColor()
        AlertnessGradeClassification.MODEST -> PolarColors.gradeModestColor()
        AlertnessGradeClassification.FAIR -> PolarColors.gradeFairColor()
        // UNKNOWN shares the fair color, so an unclassified grade is drawn the same as FAIR.
        AlertnessGradeClassification.UNKNOWN -> PolarColors.gradeFairColor()
    }

    fun levelColor(level: AlertnessLevel) = when (level) {
        // UNKNOWN has its own color here, unlike the grade and recognizability mappings, which
        // reuse another value's color.
        AlertnessLevel.UNKNOWN -> PolarColors.levelUnknownColor()
        AlertnessLevel.MINIMAL -> PolarColors.levelMinimalColor()
        AlertnessLevel.VERY_LOW -> PolarColors.levelVeryLowColor()
        AlertnessLevel.LOW -> PolarColors.levelLowColor()
        AlertnessLevel.HIGH -> PolarColors.levelHighColor()
        AlertnessLevel.VERY_HIGH -> PolarColors.levelVeryHighColor()
        // SLEEP uses the general sleep color rather than a level-specific one.
        AlertnessLevel.SLEEP -> PolarColors.sleepColor()
    }

    /**
     * Returns color based on recognizability.
     * @param recognizability Alertness recognizability
     * @return color value
     */
    fun recognizabilityColor(recognizability: SleepGateRecognizability) =
        when (recognizability) {
            // UNKNOWN falls back to the weak color, so an unrecognized sleep gate is drawn the
            // same as a weak one.
            SleepGateRecognizability.UNKNOWN -> PolarColors.weakRecognizabilityColor()
            SleepGateRecognizability.WEAK -> PolarColors.weakRecognizabilityColor()
            SleepGateRecognizability.COMPROMISED -> PolarColors.compromisedRecognizabilityColor()
            SleepGateRecognizability.CLEARLY_RECOGNIZABLE -> PolarColors.clearRecognizabilityColor()
        }
}
