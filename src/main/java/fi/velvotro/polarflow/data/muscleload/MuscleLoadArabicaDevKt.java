/*
 * Holds only a private log tag string and no other members.
 */
package fi.velvotro.polarflow.data.muscleload;

public final class MuscleLoadArabicaDevKt {
    private static final String TAG = "MuscleLoadArabicaDev";
}
