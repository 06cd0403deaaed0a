/*
 * Holds only a private log tag string and nothing else.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync;

public final class TrainingSessionArabicaDevKt {
    private static final String TAG = "TrainingSessionArabicaDev";
}
