/*
 * Final class holding only one private string constant and no methods.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public final class TrainingSessionArabicaDevKt {
    private static final String TAG = "TrainingSessionArabicaDev";
}
