package fi.velvotro.polarflow.db.runtime;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;

/**
 * Internal runtime data held in memory only.
 */
public enum InternalData {
    INSTANCE;

    public static final String TAG = "InternalData";

    private DeviceUuid mFtuDeviceUuid;

    // Extra key for the FTU device.
    public static final String EXTRA_FTU_DEVICE = "ftu_device";


    /**
     * A null FTU device or a null argument always passes; otherwise only an equal device UUID
     * passes.
     */
    public boolean isFtuDevice(final DeviceUuid deviceUuid) {
        // If we have no FTU device, let everything past, whether it is null or not.
        // If FTU device available, only let through if the device is the FTU device.
        return mFtuDeviceUuid == null || deviceUuid == null || mFtuDeviceUuid.equals(deviceUuid);
    }


    /**
     * Sets the FTU device.
     */
    public void setFtuDevice(final DeviceUuid ftuDeviceUuid) {
        // Passing null clears the FTU device, after which every device passes the check.
        mFtuDeviceUuid = ftuDeviceUuid;
        if (ftuDeviceUuid != null) {
            Logger.debug(TAG, "FTU device set: " + ftuDeviceUuid);
        }
    }
}
