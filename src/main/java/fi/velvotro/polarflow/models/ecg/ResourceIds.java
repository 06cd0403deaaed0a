/*
 * An empty holder class whose private constructor blocks instantiation.
 */
package fi.velvotro.polarflow.models.ecg;

public final class ResourceIds {
    private ResourceIds() {}
}
