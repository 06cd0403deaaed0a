/*
 * Holds one private long constant, unknownLastModified, set to 1.
 */
package fi.velvotro.polarflow.data.sports;

public final class SportModelsKt {
    private static final long unknownLastModified = 1;
}
