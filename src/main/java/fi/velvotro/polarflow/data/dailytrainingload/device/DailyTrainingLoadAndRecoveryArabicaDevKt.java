/*
 * Holds the date pattern and the log tag used by the Arabica device code.
 */
package fi.velvotro.polarflow.data.dailytrainingload.device;

public final class DailyTrainingLoadAndRecoveryArabicaDevKt {
    private static final String ARABICA_DAILY_TRAINING_LOAD_DATE_FORMAT = "yyyyMMdd";

    private static final String TAG = "DailyTrainingLoadAndRecoveryArabicaDev";
}
