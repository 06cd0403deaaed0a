/*
 * Interface giving a device's id, model and name as strings and its type as an int.
 */
package fi.velvotro.polarflow.core.utils;

public interface DeviceInfo {
    String getDeviceId();

    int getDeviceType();

    String getDeviceModel();

    String getDeviceName();
}
