package fi.velvotro.polarflow.activity.main.alertness.components.utils

import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification

object AlertnessGradeTextResources {

    /**
     * @param classification The classification of the daily grade.
     * @return An Int id of string resource corresponding to the daily grade.
     */
    fun gradeTextResource(classification: AlertnessGradeClassification): Int? {
        // UNKNOWN returns null, so callers must handle a missing label. The other grades map to
        // literal resource ids that change if resources are regenerated.
        return when (classification) {
            AlertnessGradeClassification.UNKNOWN -> null
            AlertnessGradeClassification.MODEST -> 2131952079
            AlertnessGradeClassification.FAIR -> 2131952077
            AlertnessGradeClassification.STRONG -> 2131952078
            AlertnessGradeClassification.EXCELLENT -> 2131952072
        }
    }
}
