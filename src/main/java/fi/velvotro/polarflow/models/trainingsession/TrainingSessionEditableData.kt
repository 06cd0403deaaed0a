/*
 * Holds the editable part of a training session: only its integer sport id.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingSessionEditableData(val sportId: Int)
