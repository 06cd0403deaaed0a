/*
 * Holds one private day-count constant, 89, for the cardio load history fetch window.
 */
package fi.velvotro.polarflow.data.cardioload.sync;

public final class CardioLoadHistoryOperationExecutorKt {
    private static final int CARDIO_LOAD_HISTORY_FETCH_PAST_IN_DAYS = 89;
}
