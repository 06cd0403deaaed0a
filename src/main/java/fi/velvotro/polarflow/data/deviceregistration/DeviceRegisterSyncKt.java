/*
 * Holds two private constants, a log tag and a limit of 64 named for the BLE manufacturer name
 * length in bytes.
 */
package fi.velvotro.polarflow.data.deviceregistration;

public final class DeviceRegisterSyncKt {
    private static final int BLE_DEVICE_MANUFACTURER_NAME_MAX_BYTE_LENGTH = 64;
    private static final String TAG = "DeviceRegisterSync";
}
