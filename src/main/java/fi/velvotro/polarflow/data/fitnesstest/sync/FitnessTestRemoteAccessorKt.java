/*
 * Holds two private constants: a fitness test maximum amount of 50 and a string tag.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync;

public final class FitnessTestRemoteAccessorKt {
    private static final int FITNESS_TEST_MAX_AMOUNT = 50;
    private static final String TAG = "FitnessTestRemoteAccessor";
}
