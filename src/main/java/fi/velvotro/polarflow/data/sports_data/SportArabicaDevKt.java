/*
 * Holds only two private string constants; declares no methods.
 */
package fi.velvotro.polarflow.data.sports_data;

public final class SportArabicaDevKt {
    private static final String SPORT_ICON_FILENAME = "ICON";
    private static final String TAG = "SportArabicaDev";
}
