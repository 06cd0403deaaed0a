/*
 * Holds only a private log tag constant and declares no methods.
 */
package fi.velvotro.polarflow.data.device.sync;

public final class DeviceSettingsSyncKt {
    private static final String TAG = "DeviceSettingsSync";
}
