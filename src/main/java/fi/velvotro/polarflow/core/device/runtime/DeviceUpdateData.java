package fi.velvotro.polarflow.core.device.runtime;

import fi.velvotro.polarflow.models.common.DeviceUuid;

public enum DeviceUpdateData {
    /** DeviceUpdateData singleton */
    INSTANCE;

    /**
     * Null means no update is running; only one device can be marked as updating at a time.
     */
    private DeviceUuid mDeviceUuid = null;

    /**
     * @return true if some device's update is ongoing
     */
    public boolean isUpdateOngoing() {
        return mDeviceUuid != null;
    }

    /**
     * Check is update ongoing for specific device
     *
     * @param uuid device id which to query
     * @return true if given device is updating
     */
    public boolean isUpdateOngoing(DeviceUuid uuid) {
        // Null-safe, so querying with a null uuid returns false.
        return (mDeviceUuid != null && mDeviceUuid.equals(uuid));
    }

    /**
     * Set device which is going to be updated
     *
     * @param uuid device id
     */
    public void setUpdatedDevice(DeviceUuid uuid) {
        // Passing null clears the ongoing update; a new uuid replaces any earlier one without a
        // check.
        mDeviceUuid = uuid;
    }
}
