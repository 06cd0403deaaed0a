/*
 * Declares suspend storage operations for a per-device cache. A cid string is looked up, created
 * or deleted from a DeviceUuid, and changelog and exercise entries are then saved, read and
 * deleted by that cid.
 */
package fi.velvotro.polarflow.data.devicecache

import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicecache.DeviceIdentification
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDeviceEntry

/**
 * Thin adapter for DeviceCacheRoomDao,
 * To allow encryption/decryption of entries.
 */
interface DeviceCacheDao {
    suspend fun getCid(uuid: DeviceUuid): String

    suspend fun getOrCreateCid(uuid: DeviceUuid): String

    suspend fun deleteCid(uuid: DeviceUuid)

    suspend fun saveChangelogEntries(cid: String, entries: List<ChangelogDeviceEntry>)

    suspend fun getChangelogEntries(cid: String): List<ChangelogDeviceEntry>

    suspend fun saveEntries(cid: String, entries: ExerciseEntryList)

    suspend fun getEntries(cid: String, all: Boolean): ExerciseEntryList

    /**
     * Callers that omit all get false, while DeviceCacheRepository.deleteEntries passes true.
     */
    suspend fun deleteEntries(cid: String, all: Boolean = false)

    suspend fun getDeviceIdentifications(): List<DeviceIdentification>
}
