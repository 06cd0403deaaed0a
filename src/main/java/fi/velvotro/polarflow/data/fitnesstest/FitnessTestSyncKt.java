/*
 * Holds a private log tag and a maximum count of 50 for fitness-test sync.
 */
package fi.velvotro.polarflow.data.fitnesstest;

public final class FitnessTestSyncKt {
    private static final String TAG = "FitnessTestSync";
    private static final int FITNESS_TEST_MAX_AMOUNT = 50;
}
