/*
 * Names four session kinds: plain training and three performance test variants.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum TrainingSessionType {
    TRAINING,
    RUNNING_PERFORMANCE_TEST,
    WALKING_PERFORMANCE_TEST,
    CYCLING_PERFORMANCE_TEST
}
