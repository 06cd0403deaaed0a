/*
 * Holds only a private log tag constant and declares no behaviour.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

public final class NightlyRechargeArabicaDevKt {
    private static final String TAG = "NightlyRechargeArabicaDev";
}
