/*
 * Declares two private static constants, a string and an int, and no methods.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake;

public final class SleepWakeArabicaDevKt {

    private static final String TAG = "SleepWakeArabicaDev";
    private static final int INDEX_STRING_LENGTH = 3;
}
