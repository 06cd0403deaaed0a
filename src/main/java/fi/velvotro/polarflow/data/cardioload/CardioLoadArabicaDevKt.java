/*
 * Holds only a private log tag constant.
 */
package fi.velvotro.polarflow.data.cardioload;

public final class CardioLoadArabicaDevKt {
    private static final String TAG = "CardioLoadArabicaDev";
}
