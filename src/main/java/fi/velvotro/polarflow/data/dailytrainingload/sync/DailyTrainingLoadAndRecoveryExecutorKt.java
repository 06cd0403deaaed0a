/*
 * Holds the log tag for the daily training load executor.
 */
package fi.velvotro.polarflow.data.dailytrainingload.sync;

public final class DailyTrainingLoadAndRecoveryExecutorKt {

    private static final String TAG = "DailyTrainingLoadAndRecoveryExecutor";
}
