/*
 * Names the two battery states a device notification can report: low or full.
 */
package fi.velvotro.polarflow.models.devicebattery;

public enum DeviceBatteryNotificationType {
    BATTERY_LOW,
    BATTERY_FULL
}
