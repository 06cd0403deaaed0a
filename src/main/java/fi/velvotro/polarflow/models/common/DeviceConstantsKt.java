package fi.velvotro.polarflow.models.common;

/**
 * Holds shared device constants and is never meant to be created.
 */
public final class DeviceConstantsKt {
    /**
     * Battery level used when the battery status is unknown
     */
    public static final int BATTERY_STATUS_UNKNOWN = -1;
}
