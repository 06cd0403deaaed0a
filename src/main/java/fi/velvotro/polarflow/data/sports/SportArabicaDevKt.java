/*
 * Holds two private string constants, a log tag and an icon filename.
 */
package fi.velvotro.polarflow.data.sports;

public final class SportArabicaDevKt {
    private static final String SPORT_ICON_FILENAME = "ICON";
    private static final String TAG = "SportArabicaDev";
}
