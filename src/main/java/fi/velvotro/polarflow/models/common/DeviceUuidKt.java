package fi.velvotro.polarflow.models.common;

/**
 * Constants that are used when constructing device UUID parts.
 */
public final class DeviceUuidKt {
    /**
     * These values are private and unused in this class, so they have no effect on code outside
     * it.
     */
    private static final int VERSION_CODE = 8;
    private static final int DEVICE_DOMAIN_ID = 14;
    private static final int DEVICE_ID_OTHER = 2;
    private static final int DEVICE_ID_POLAR = 3;
}
