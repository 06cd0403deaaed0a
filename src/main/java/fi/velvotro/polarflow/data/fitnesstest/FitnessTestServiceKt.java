/*
 * Holds two private constants, an int set to 50 and a TAG string.
 */
package fi.velvotro.polarflow.data.fitnesstest;

public final class FitnessTestServiceKt {
    private static final int FITNESS_TEST_MAX_AMOUNT = 50;
    private static final String TAG = "FitnessTestService";
}
