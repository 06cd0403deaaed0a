/*
 * Holds only a private log tag constant.
 */
package fi.velvotro.polarflow.data.recoverytimes;

public final class RecoveryTimesArabicaDevKt {
    private static final String TAG = "RecoveryTimesArabicaDev";
}
