package fi.velvotro.polarflow.models.devicecache;

/**
 * Device capabilities
 *
 * Device capabilities are represented in string key format.
 */
public final class DeviceCacheModelsKt {
    /** Device capability : compressed filesystem support */
    public static final String DEVICE_CAPABILITY_COMPRESSED_FILESYSTEM_SUPPORT = "syncall.tgz";

    /** Device capability : compressed filesystem is writable */
    public static final String DEVICE_CAPABILITY_COMPRESSED_FILESYSTEM_WRITE_SUPPORT =
            "syncpart_write.tgz";

    /** Device capability : sagrfc98 */
    public static final String DEVICE_CAPABILITY_COMPRESSED_FILESYSTEM_SAGRFC98_SUPPORT =
            "sagrfc98";
}
