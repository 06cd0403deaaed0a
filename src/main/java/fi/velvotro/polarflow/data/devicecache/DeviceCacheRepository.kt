/*
 * Forwards device cache calls to a DeviceCacheDao. The changelog read and save take a DeviceUuid
 * and turn it into a cid through getCid first, while the exercise entry calls take a cid the
 * caller already holds, usually from getCid or getOrCreateCid.
 */
package fi.velvotro.polarflow.data.devicecache

import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicecache.DeviceIdentification
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDeviceEntry

class DeviceCacheRepository(private val dao: DeviceCacheDao) {
    suspend fun getCid(uuid: DeviceUuid): String {
        return dao.getCid(uuid)
    }

    suspend fun getOrCreateCid(uuid: DeviceUuid): String {
        return dao.getOrCreateCid(uuid)
    }

    suspend fun getDeviceIdentifications(): List<DeviceIdentification> {
        return dao.getDeviceIdentifications()
    }

    suspend fun getEntries(cid: String, all: Boolean): ExerciseEntryList {
        return dao.getEntries(cid, all)
    }

    suspend fun getChangelogDeviceEntries(uuid: DeviceUuid): List<ChangelogDeviceEntry> {
        // Uses getCid rather than getOrCreateCid, so this path leaves any cid creation to the
        // dao's getCid.
        val cid = getCid(uuid)
        return dao.getChangelogEntries(cid)
    }

    suspend fun deleteEntries(cid: String) {
        // Passes all = true in place of the dao's default of false, and callers cannot choose the
        // flag.
        dao.deleteEntries(cid, true)
    }

    suspend fun deleteCid(uuid: DeviceUuid) {
        dao.deleteCid(uuid)
    }

    suspend fun saveChangelogEntries(uuid: DeviceUuid, entries: List<ChangelogDeviceEntry>) {
        // Same cid lookup as the read, so reads and saves for one UUID use the same cid.
        val cid = getCid(uuid)
        dao.saveChangelogEntries(cid, entries)
    }

    suspend fun saveEntries(cid: String, entries: ExerciseEntryList) {
        dao.saveEntries(cid, entries)
    }
}
