/*
 * Holds a single private long constant, unknownLastModified, equal to 1.
 */
package fi.velvotro.polarflow.models.sports;

public final class SportModelsKt {
    private static final long unknownLastModified = 1;
}
