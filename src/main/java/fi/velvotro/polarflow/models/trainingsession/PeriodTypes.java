/*
 * Names ten period kinds as plain constants with no attached data.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum PeriodTypes {
    EXERCISE,
    TRAINING_SESSION,
    UPHILL,
    DOWNHILL,
    RUNNING_TEST,
    CYCLING_TEST,
    WARMUP,
    PERFORMANCE_TEST,
    COOLDOWN,
    WALKING_TEST
}
