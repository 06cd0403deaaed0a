/*
 * Holds one private constant that sets the muscle load history fetch window to 89 days.
 */
package fi.velvotro.polarflow.data.muscleload.sync;

public final class MuscleLoadHistoryOperationExecutorKt {
    private static final int MUSCLE_LOAD_HISTORY_FETCH_PAST_IN_DAYS = 89;
}
