/*
 * Holds one Android layout resource id, assigned in a static initializer.
 */
package fi.velvotro.polarflow.core.remoteconfig;

public abstract class RemoteConfigLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2132148233;
    }
}
