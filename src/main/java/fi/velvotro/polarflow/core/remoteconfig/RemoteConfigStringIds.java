/*
 * Holds one Android string resource id, assigned in a static initializer.
 */
package fi.velvotro.polarflow.core.remoteconfig;

public abstract class RemoteConfigStringIds {
    public static final int stringId;

    static {
        stringId = 2131886083;
    }
}
