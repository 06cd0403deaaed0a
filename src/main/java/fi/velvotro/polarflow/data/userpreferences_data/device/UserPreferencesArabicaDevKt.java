/*
 * Holds two private string constants, a log tag and a device file path.
 */
package fi.velvotro.polarflow.data.userpreferences_data.device;

public final class UserPreferencesArabicaDevKt {
    private static final String TAG = "UserPreferencesArabicaDev";
    private static final String PATH = "/U/0/S/PREFS.BPB";
}
