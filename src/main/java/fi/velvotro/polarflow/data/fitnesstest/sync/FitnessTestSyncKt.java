/*
 * Holds one private string constant, named for fitness test sync, and no methods.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

public final class FitnessTestSyncKt {
    private static final String TAG = "FitnessTestSync";
}
