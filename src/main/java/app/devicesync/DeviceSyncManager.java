package app.devicesync;

import fi.velvotro.polarflow.models.common.DeviceUuid;

/**
 * Manages synchronization of the device entities.
 */
public interface DeviceSyncManager {

    /**
     * Start synchronization for a device.
     *
     * @param deviceId the device ID associated with this sync.
     * @param callback the callback for the sync manager.
     */
    void startSync(DeviceUuid deviceId, DeviceSyncCallback callback);

    /**
     * Enable or disable this sync manager.
     *
     * @param enabled whether sync is enabled or not.
     */
    void setEnabled(boolean enabled);

    /**
     * Destroy this sync manager.
     */
    void destroy();

    /**
     * Reset this sync manager.
     */
    void reset();

}
