package fi.velvotro.polarflow.core.devicecache;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import kotlin.coroutines.Continuation;

public interface DeviceCacheLoader {
    /**
     * Records that the stored cache of the given device was found invalid.
     */
    Object invalidCache(DeviceUuid deviceUuid, Continuation $completion);
}
