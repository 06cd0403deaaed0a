/*
 * Holds only a private log tag string constant.
 */
package fi.velvotro.polarflow.data.cardioload_data;

public final class CardioLoadArabicaDevKt {
    private static final String TAG = "CardioLoadArabicaDev";
}
