/*
 * Holds only one private TAG string constant, nothing else.
 */
package fi.velvotro.polarflow.data.activity_data.device;

public final class DailyActivityArabicaDevKt {
    private static final String TAG = "DailyActivityArabicaDev";
}
