/*
 * Enumerates the kinds of period within a session; ordinals follow declaration order.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata;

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
