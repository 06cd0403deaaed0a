/*
 * Holds two private constants: a default transfer time of 0 milliseconds and a tag string.
 */
package fi.velvotro.polarflow.data.gps;

public final class AssistedGpsArabicaDevKt {
   private static final long DEFAULT_TRANSFER_TIME_MS = 0L;
   private static final String TAG = "AssistedGpsArabicaDev";
}
