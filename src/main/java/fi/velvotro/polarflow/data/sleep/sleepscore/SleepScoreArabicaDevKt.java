/*
 * Declares only a private static string constant and no methods.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore;

public final class SleepScoreArabicaDevKt {

    private static final String TAG = "SleepScoreArabicaDev";
}
