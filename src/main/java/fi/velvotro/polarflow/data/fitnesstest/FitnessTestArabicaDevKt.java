/*
 * Holds only a private constant log tag and has no methods.
 */
package fi.velvotro.polarflow.data.fitnesstest;

public final class FitnessTestArabicaDevKt {
    private static final String TAG = "FitnessTestArabicaDev";
}
