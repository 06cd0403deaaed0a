/*
 * Declares only a private static string constant and no methods.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram;

public final class HypnogramArabicaDevKt {

    private static final String TAG = "HypnogramArabicaDev";
}
