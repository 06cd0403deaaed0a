/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync;

public final class UserPreferencesDeviceAccessorKt {
    private static final String TAG = "UserPreferencesDeviceAccessor";
}
