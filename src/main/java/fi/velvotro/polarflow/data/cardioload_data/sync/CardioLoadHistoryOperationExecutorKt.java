/*
 * Holds a private constant of 89 days for fetching cardio load history.
 */
package fi.velvotro.polarflow.data.cardioload_data.sync;

public final class CardioLoadHistoryOperationExecutorKt {
   private static final int CARDIO_LOAD_HISTORY_FETCH_PAST_IN_DAYS = 89;
}
