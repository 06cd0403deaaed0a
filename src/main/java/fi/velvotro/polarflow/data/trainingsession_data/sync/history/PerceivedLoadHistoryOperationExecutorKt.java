/*
 * Holds two private constants: a 90-day timeframe and a minimum sample count of 3 within it.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync.history;

public final class PerceivedLoadHistoryOperationExecutorKt {
   private static final int TIMEFRAME_DAYS = 90;
   private static final int MIN_SAMPLE_COUNT_IN_TIMEFRAME = 3;
}
