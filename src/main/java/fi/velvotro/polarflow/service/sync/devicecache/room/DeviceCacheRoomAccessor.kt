/*
 * Room-backed device cache scoped to the current user. Each device id maps to a generated cid, and
 * each saved snapshot of file entries is stored as an entry row plus records sharing one
 * timestamp. getOrCreateCid must run before saveEntries, because saveEntries throws when no entity
 * exists for the cid. Saving replaces earlier rows, and loading reads the row with the highest id,
 * optionally deleting the rows afterwards.
 */
package fi.velvotro.polarflow.service.sync.devicecache.room

import devicescan.CacheEntry
import devicescan.CacheFileList
import fi.velvotro.polarflow.service.sync.devicecache.DeviceCacheAccessor
import fi.velvotro.polarflow.util.AppLogger
import userdata.UserAccount
import java.util.UUID

class DeviceCacheRoomAccessor(
    private val deviceCacheDao: DeviceCacheDao,
    private val userAccount: UserAccount
) : DeviceCacheAccessor {

    override suspend fun getOrCreateCid(deviceId: String): String {
        // Looks up by device id; when no entity holds a cid, one is inserted with a random UUID
        // cid and read back, and the !! assumes that insert is visible.
        val cacheEntity = deviceCacheDao.findCacheEntityByCid(userAccount.userId, deviceId)
        if (cacheEntity?.deviceCid != null) {
            return cacheEntity.deviceCid
        }

        deviceCacheDao.insertCacheEntity(
            DeviceCacheRoomEntity(
                UuidGenerator.generateId(),
                userAccount.userId,
                deviceId
            )
        )

        return deviceCacheDao.findCacheEntityByCid(userAccount.userId, deviceId)!!.deviceCid
    }

    override suspend fun saveEntries(deviceCid: String, entries: CacheFileList) {
        val startTime = TimeSource.now()
        // One timestamp value is given to the entry row and to every record, which links them;
        // startTime only measures the elapsed time for the log.
        val timestamp = TimeSource.now()
        deviceCacheDao.findCacheEntity(userAccount.userId, deviceCid)
            ?: throw RuntimeException(
                "DeviceCacheRoomEntity should exist for userId: ${userAccount.userId} and cid: $deviceCid when saving device entries!"
            )

        // Earlier rows are removed first, so after a successful save the cid holds only this
        // snapshot.
        deleteEntries(deviceCid)

        try {
            deviceCacheDao.insertEntryRow(DeviceCacheEntryRow(timestamp, deviceCid))
            val entryRecords = entries.entries.map { DeviceCacheEntryRecord(timestamp, it.name, it.data) }
            deviceCacheDao.insertEntryRecords(*entryRecords.toTypedArray())
            AppLogger.debug(TAG, "saveEntries for: $deviceCid with ${entries.entries.size} entries took ${TimeSource.now() - startTime} ms")
        } catch (e: Exception) {
            AppLogger.error(TAG, "Error when saving ${entries.entries.size} device entries with cid $deviceCid", e)
            // A failed insert is logged and its partial rows are deleted; the exception is not
            // rethrown, so the caller sees a normal return with the cid now empty.
            deleteEntries(deviceCid)
        }
    }

    override suspend fun getEntries(deviceCid: String, removeAfterLoading: Boolean): CacheFileList {
        val startTime = TimeSource.now()
        // With rows of ids 3 and 7, only row 7's records are loaded. A missing entity, no rows, or
        // no records all yield an empty list.
        val entries = deviceCacheDao.getCacheWithEntries(userAccount.userId, deviceCid)
            ?.entries?.maxByOrNull { it.id }
            ?.let { deviceCacheDao.getEntryList(it.id) }
            ?.records?.map { CacheEntry(it.fileName, it.data) }
            ?: emptyList()
        AppLogger.debug(TAG, "getEntries for: $deviceCid containing ${entries.size} entries took ${TimeSource.now() - startTime} ms")

        if (removeAfterLoading) {
            // Deletion happens after the records were mapped, so the returned list is unaffected.
            deleteEntries(deviceCid)
        }
        return CacheFileList(entries)
    }

    override suspend fun deleteEntries(cid: String) {
        // A cid with no entity is a no-op; otherwise each of its entry rows is deleted one by one.
        deviceCacheDao.getCacheWithEntries(userAccount.userId, cid)?.let {
            it.entries.forEach { entry ->
                AppLogger.debug(TAG, "Deleting device entries for: ${it.entity.userId}")
                deviceCacheDao.deleteEntryRow(entry)
            }
        }
    }

    /**
     * Clock and id generator are wrapped in objects so that both are reached through one named
     * call.
     */
    internal object TimeSource {
        fun now(): Long = System.currentTimeMillis()
    }

    internal object UuidGenerator {
        fun generateId(): String = UUID.randomUUID().toString()
    }

    companion object {
        private const val TAG = "DeviceCacheRoomAccessor"
    }
}
