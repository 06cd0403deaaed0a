/*
 * Holds one private string constant, named for the fitness test database accessor, and no methods.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

public final class FitnessTestDatabaseAccessorKt {
    private static final String TAG = "FitnessTestDatabaseAccessor";
}
