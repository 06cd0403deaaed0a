package fi.velvotro.polarflow.core.device;

import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection;
import fi.velvotro.polarflow.models.device.UserDevice;

/**
 * The connection to the current device as the current-device code sees it (EntityManager,
 * firmware update, recording settings, GPS relay): the device connection plus the Bluetooth
 * scan and advertise controls. DeviceManager implements it.
 */
public interface CurrentDeviceManager extends DeviceConnection {

    /**
     * True when the phone can advertise over Bluetooth LE, which devices that connect to the phone
     * (V650) need.
     */
    boolean supportsBle();

    /**
     * True while the phone is already advertising to a device.
     */
    boolean isBluetoothReady();

    void stopScan();

    /**
     * Starts advertising to the given device, for devices that connect to the phone.
     */
    void advertiseToDevice(UserDevice userDevice);

    void stopAdvertising();

    /**
     * Tells the connected device that phone GPS is no longer available.
     */
    void sendGpsStop();
}
