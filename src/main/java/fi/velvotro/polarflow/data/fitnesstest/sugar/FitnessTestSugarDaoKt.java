/*
 * Holds the private log tag string for the fitness-test data-access code.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar;

public final class FitnessTestSugarDaoKt {
    private static final String TAG = "FitnessTestSugarDao";
}
