package fi.velvotro.polarflow.core.devicecache;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import kotlin.coroutines.Continuation;

public interface DeviceCacheLoader {
    /**
     * Loads the cache of the given device.
     */
    Object loadDeviceCache(DeviceUuid deviceUuid, Continuation $completion);
}
