/*
 * Holds only a private tag string; declares no methods.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.device;

public final class SportProfileArabicaDevKt {
    private static final String TAG = "SportProfileArabicaDev";
}
