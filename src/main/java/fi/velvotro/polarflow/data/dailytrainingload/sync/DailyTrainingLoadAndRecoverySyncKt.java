/*
 * Holds the log tag for the daily training load sync.
 */
package fi.velvotro.polarflow.data.dailytrainingload.sync;

public final class DailyTrainingLoadAndRecoverySyncKt {

    private static final String TAG = "DailyTrainingLoadAndRecoverySync";
}
