/*
 * Declares asynchronous storage operations for device cache records keyed by user id and device id
 * or cid, for identifier records tied to them, and for changelog entries per device id, covering
 * reads, inserts and deletes.
 */
package fi.velvotro.polarflow.core.database.domains.compressed;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Each method follows the Kotlin suspend convention: the Continuation receives the typed result,
 * and the returned Object is either that result or a marker that the call suspended.
 */
public interface DeviceCacheRoomDao {
    Object deleteChangelogEntries(String deviceId, Continuation<? super Unit> continuation);

    Object deleteDeviceCacheRoomEntity(DeviceCacheRoomEntity deviceCacheRoomEntity, Continuation<? super Unit> continuation);

    Object deleteDeviceCacheRoomIdentifier(DeviceCacheIdentifierRoomEntity deviceCacheIdentifierRoomEntity, Continuation<? super Unit> continuation);

    Object getChangelogEntries(String deviceId, Continuation<? super List<DeviceChangelogEntryRoomEntity>> continuation);

    Object getDeviceCacheIdentifiers(long userId, String deviceId, Continuation<? super DeviceCacheWithIdentifiers> continuation);

    Object getDeviceCacheRoomEntitiesForUser(long userId, Continuation<? super List<DeviceCacheRoomEntity>> continuation);

    Object getDeviceCacheRoomEntity(long userId, String deviceId, Continuation<? super DeviceCacheRoomEntity> continuation);

    Object getDeviceCacheRoomEntityWithCid(long userId, String cid, Continuation<? super DeviceCacheRoomEntity> continuation);

    Object insertDeviceCacheRoomEntity(DeviceCacheRoomEntity deviceCacheRoomEntity, Continuation<? super Unit> continuation);

    Object insertDeviceCacheRoomIdentifier(DeviceCacheIdentifierRoomEntity deviceCacheIdentifierRoomEntity, Continuation<? super Unit> continuation);

    /**
     * Takes an array, so several changelog entries are inserted in one call.
     */
    Object insertDeviceChangelogEntryRoomEntities(DeviceChangelogEntryRoomEntity[] deviceChangelogEntryRoomEntityArr, Continuation<? super Unit> continuation);
}
