/*
 * Singleton that remembers which device id is being updated, where null means no update is in
 * progress.
 */
package fi.velvotro.polarflow.db.runtime;

public enum DeviceUpdateData {
    INSTANCE;

    private String mDeviceId = null;

    public boolean isUpdateOngoing() {
        return this.mDeviceId != null;
    }

    /**
     * Passing null marks the update as finished.
     */
    public void setUpdatedDevice(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public boolean isUpdateOngoing(String deviceId) {
        String updatedDeviceId = this.mDeviceId;
        return updatedDeviceId != null && updatedDeviceId.equals(deviceId);
    }
}
