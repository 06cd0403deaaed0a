/*
 * Pairs a numeric alertness score with its grade classification.
 */
package fi.velvotro.polarflow.models.alertness

data class AlertnessScoreData(
        val score: Double,
        val alertnessGradeClassification: AlertnessGradeClassification
)
