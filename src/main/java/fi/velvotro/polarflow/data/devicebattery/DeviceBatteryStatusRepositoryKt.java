/*
 * Holds only the log tag for the device battery status repository.
 */
package fi.velvotro.polarflow.data.devicebattery;

public final class DeviceBatteryStatusRepositoryKt {
    private static final String TAG = "DeviceBatteryStatusRepository";
}
