/*
 * Single-method callback through which a caller hands over the current UserDevice.
 */
package fi.velvotro.polarflow.models.device;

public interface CurrentDeviceReceiver {
    void setCurrentDevice(UserDevice currentDevice);
}
