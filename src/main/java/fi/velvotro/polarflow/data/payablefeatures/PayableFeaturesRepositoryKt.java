/*
 * Holds a single public long constant that other classes can read.
 */
package fi.velvotro.polarflow.data.payablefeatures;

public final class PayableFeaturesRepositoryKt {
    public static final long POLAR_BALANCE_ID = 9;
}
