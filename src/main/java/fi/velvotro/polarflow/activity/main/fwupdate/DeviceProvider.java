/*
 * Supplies a UserDevice through its single method, getDevice.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import fi.velvotro.polarflow.models.device.UserDevice;

public interface DeviceProvider {
    UserDevice getDevice();
}
