/*
 * Holds only a private log tag constant and has no other members.
 */
package fi.velvotro.polarflow.data.awards;

public final class AwardArabicaDevKt {
    private static final String TAG = "AwardArabicaDev";
}
