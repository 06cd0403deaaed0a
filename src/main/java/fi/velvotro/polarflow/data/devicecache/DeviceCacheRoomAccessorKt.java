/*
 * Holds only two string constants: a cache directory name and a log tag.
 */
package fi.velvotro.polarflow.data.devicecache;

public final class DeviceCacheRoomAccessorKt {
    private static final String DEVICE_CACHE_DIRECTORY = "device_cache";
    private static final String TAG = "DeviceCacheRoomAccessor";
}
