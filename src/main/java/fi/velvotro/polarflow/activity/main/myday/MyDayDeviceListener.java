/*
 * Listener for a device being clicked, and for a device's state being changed or refreshed.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.models.device.DeviceInformation;

public interface MyDayDeviceListener {
    void onDeviceClicked(DeviceInformation deviceInformation);

    void onDeviceStateChanged(DeviceInformation.DeviceState deviceState);

    void onDeviceStateRefreshed(DeviceInformation.DeviceState deviceState);
}
