/*
 * Holds nothing: the private constructor blocks instantiation and no members are declared.
 */
package fi.velvotro.polarflow.models.sync;

public final class Resources2 {
    private Resources2() {
    }
}
