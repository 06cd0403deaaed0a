/*
 * Holds one private string constant, named for the fitness test device accessor, and no methods.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

public final class FitnessTestDeviceAccessorKt {
    private static final String TAG = "FitnessTestDeviceAccessor";
}
