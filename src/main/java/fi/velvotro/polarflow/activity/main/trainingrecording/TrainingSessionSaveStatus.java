/*
 * Save outcome of a training session: in progress, saved or discarded.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum TrainingSessionSaveStatus {
    IN_PROGRESS,
    SAVED,
    DISCARD
}
