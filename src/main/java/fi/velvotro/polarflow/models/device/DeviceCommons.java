package fi.velvotro.polarflow.models.device;

import fi.velvotro.polarflow.models.common.DeviceUuid;

/**
 * Common device constants.
 */
public final class DeviceCommons {

    /**
     * Private, so INSTANCE is the only instance that can exist.
     */
    private DeviceCommons() {
        // Intentionally empty to make it not instantiable
    }



    /** Default no device id */
    public static final String NO_DEVICE_ID = "no_device";

    /**
     * A single shared instance, so the constants can be reached through an object as well as
     * statically.
     */
    public static final DeviceCommons INSTANCE = new DeviceCommons();

    /**
     * Marks the "no device" case. It reuses NO_DEVICE_ID, so both constants refer to the same id;
     * compare against these values rather than building new ones.
     */
    public static final DeviceUuid NO_DEVICE_UUID = new DeviceUuid("", -1, -1,
            -1, 0, NO_DEVICE_ID);
    /**
     * Stored in lower case, so comparisons against it should lower-case the other side first.
     */
    public static final String MODEL_NAME_POLAR_PRO = "polar pro";
}
