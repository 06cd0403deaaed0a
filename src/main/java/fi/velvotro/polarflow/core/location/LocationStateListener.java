/*
 * Callbacks that report GPS and network enabled-state changes as booleans.
 */
package fi.velvotro.polarflow.core.location;

public interface LocationStateListener {
    void onGpsStateChanged(boolean isGpsEnabled);
    void onNetworkStateChanged(boolean isNetworkEnabled);
}
