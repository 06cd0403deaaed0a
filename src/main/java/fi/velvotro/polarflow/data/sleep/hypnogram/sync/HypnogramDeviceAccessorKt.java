/*
 * Declares only a private static string constant and no methods.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram.sync;

public final class HypnogramDeviceAccessorKt {

    private static final String TAG = "HypnogramDeviceAccessor";
}
