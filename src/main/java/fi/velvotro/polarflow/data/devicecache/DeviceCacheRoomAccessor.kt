/*
 * Keeps a per-user device cache with three parts: a row linking a device UUID to a cid, an
 * encrypted zip archive of exercise entries for each save, and changelog rows keyed by cid.
 * getOrCreateCid must run before saveEntries, because saving throws when no cache row exists for
 * the cid. saveEntries first clears earlier identifiers, then records a timestamp identifier row
 * and writes the archive under it. getEntries reads the archive of the newest identifier, and
 * deleteEntries does the clearing. Cache-row and identifier lookups pass the current user's id.
 */
package fi.velvotro.polarflow.data.devicecache

import android.content.Context
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheIdentifierRoomEntity
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomEntity
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceChangelogEntryRoomEntity
import fi.velvotro.polarflow.core.deviceaccess.DeviceEntry
import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.encryption.EncryptedFileAccessor
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicecache.DeviceIdentification
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDeviceEntry
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Implements DeviceCacheDao over the Room dao, and writes archives through the encrypted file
 * accessor under the cid's directory.
 */
class DeviceCacheRoomAccessor(
    private val dao: DeviceCacheRoomDao,
    private val user: CurrentUserProvider,
    private val encryptedFileAccessor: EncryptedFileAccessor,
    private val context: Context,
) : DeviceCacheDao {
    /**
     * Each call returns a new random UUID string.
     */
    object CidProvider {
        fun createCid() = UUID.randomUUID().toString()
    }

    /**
     * Returns the stored cid when a row with a non-null cid exists. Otherwise it inserts a row
     * with a fresh cid and reads the row back, so the value returned is the one the dao holds.
     */
    override suspend fun getOrCreateCid(uuid: DeviceUuid): String {
        var deviceCacheEntity = dao.getDeviceCacheRoomEntity(user.userId, uuid.uuid)
        if (deviceCacheEntity != null && deviceCacheEntity.cid != null) {
            return deviceCacheEntity.cid
        }
        val newEntity =
            DeviceCacheRoomEntity(
                cid = CidProvider.createCid(),
                userId = user.userId,
                deviceUuid = uuid.uuid,
            )
        dao.insertDeviceCacheRoomEntity(newEntity)
        deviceCacheEntity = dao.getDeviceCacheRoomEntity(user.userId, uuid.uuid)
        // The `!!` throws a NullPointerException if the read after the insert finds no row.
        return deviceCacheEntity!!.cid
    }

    override suspend fun getCid(uuid: DeviceUuid): String {
        val deviceCacheEntity = dao.getDeviceCacheRoomEntity(user.userId, uuid.uuid)
        // A missing row or a null cid returns an empty string and creates nothing. Callers that
        // need a usable cid go through getOrCreateCid.
        return deviceCacheEntity?.cid ?: ""
    }

    override suspend fun deleteCid(uuid: DeviceUuid) {
        val deviceCacheEntity = dao.getDeviceCacheRoomEntity(user.userId, uuid.uuid)
        // Only the cache row is deleted here. This method does not touch identifier rows, archive
        // files or changelog rows.
        deviceCacheEntity?.let { dao.deleteDeviceCacheRoomEntity(it) }
    }

    override suspend fun saveEntries(
        cid: String,
        entries: ExerciseEntryList,
    ) {
        val start = Clock.currentMillis
        // The identifier is the current millisecond count. For example, 5000 gives the key
        // device_cache/<cid>/5000 and an identifier row holding 5000.
        val identifier = Clock.currentMillis
        val customCid = dao.getDeviceCacheRoomEntityWithCid(user.userId, cid)
        // This check is a precondition and sits outside the try, so the exception reaches the
        // caller instead of triggering the cleanup below.
        if (customCid == null) {
            throw RuntimeException(
                "DeviceCacheRoomEntity should exist for userId: ${user.userId} and cid: $cid when saving device entries!",
            )
        }
        // Removing the earlier identifiers first means that after a successful save, the new
        // identifier is the only one left for this cid.
        deleteEntries(cid, false)

        try {
            dao.insertDeviceCacheRoomIdentifier(
                DeviceCacheIdentifierRoomEntity(
                    deviceCacheIdentifier = identifier,
                    deviceCacheCid = cid,
                ),
            )
            // Each save writes a new archive under a fresh timestamp, so the file path differs
            // from every earlier save for this cid. deleteEntries with deleteAll false removes
            // the identifier rows and their archive files.
            val cacheKey = "device_cache/$cid/$identifier"
            val outputStream = ByteArrayOutputStream()

            ZipOutputStream(outputStream).use { zos ->
                for (entry in entries.entries) {
                    // Entries with a null or empty payload are left out of the archive. The
                    // leading slash is removed, so "/a/b.bin" is stored as "a/b.bin".
                    if (entry.payload != null && entry.payload.isNotEmpty()) {
                        zos.putNextEntry(ZipEntry(entry.path.removePrefix("/")))
                        zos.write(entry.payload)
                        zos.closeEntry()
                    }
                }
            }
            // The whole archive is built in memory and then handed over in a single encrypted
            // write.
            encryptedFileAccessor.writeEncryptedFile(cacheKey, outputStream.toByteArray())
            Logger.verbose(
                "DeviceCacheRoomAccessor",
                "saveEntries for: $cid with ${entries.entries.size} entries took ${(Clock.currentMillis - start)} ms",
            )
        } catch (e: Exception) {
            Logger.warn(
                "DeviceCacheRoomAccessor",
                "Error when saving ${entries.entries.size} device entries with cid $cid",
                e,
            )
            // Any failure during the save triggers the full delete, which also removes changelog
            // rows and the cid directory. The exception is logged but not rethrown, so the caller
            // returns normally.
            deleteEntries(cid, deleteAll = true)
        }
    }

    private suspend fun getZipEntries(
        cid: String,
        identifier: String,
    ): Map<String, ByteArray> {
        val deviceEntries = mutableMapOf<String, ByteArray>()
        // When there is no data for the key, the method returns an empty map.
        val entriesData = encryptedFileAccessor.readEncryptedFile("device_cache/$cid/$identifier")
        entriesData?.let {
            ZipInputStream(entriesData.inputStream()).use { zipIn ->
                while (true) {
                    val entry = zipIn.nextEntry ?: break
                    // Entries of size 0 are skipped. A size of -1, meaning unknown, passes the
                    // check, and readBytes reads to the end of the current entry. The name gets
                    // its slash back, so "a/b.bin" becomes "/a/b.bin".
                    if (entry.size != 0L) {
                        deviceEntries["/${entry.name}"] = zipIn.readBytes()
                    }
                }
            }
        }
        return deviceEntries
    }

    override suspend fun getEntries(
        cid: String,
        clearAfter: Boolean,
    ): ExerciseEntryList {
        val start = Clock.currentMillis

        // Entries are read from the most recent cache identifier.
        val entries =
            dao.getDeviceCacheIdentifiers(
                user.userId,
                cid,
            )?.identifiers?.maxByOrNull {
                // The largest timestamp wins. With identifiers 1000 and 2000, only the archive
                // under 2000 is read.
                it.deviceCacheIdentifier
            }?.let {
                try {
                    getZipEntries(cid, it.deviceCacheIdentifier.toString())
                        .map { item -> DeviceEntry(item.key, item.value) }
                } catch (e: Exception) {
                    Logger.warn("DeviceCacheRoomAccessor", "Error when getting device entries for cid: $cid", e)
                    // A read or unzip failure is logged and turns into an empty result instead of
                    // being thrown.
                    null
                }
            } ?: emptyList()

        Logger.verbose(
            "DeviceCacheRoomAccessor",
            "getEntries for: $cid containing ${entries.size} entries took ${(Clock.currentMillis - start)} ms",
        )

        // Clearing runs after the read, and the entries already read are still returned. The
        // identifier rows and their archive files are removed here.
        if (clearAfter) {
            deleteEntries(cid, false)
        }

        return ExerciseEntryList(entries)
    }

    override suspend fun deleteEntries(
        cid: String,
        deleteAll: Boolean,
    ) {
        // When there is no cache row for this user and cid, the identifier step does nothing.
        dao.getDeviceCacheIdentifiers(user.userId, cid)?.let { deviceCacheWithIdentifiers ->
            deviceCacheWithIdentifiers.identifiers.forEach { identifier ->
                Logger.verbose(
                    "DeviceCacheRoomAccessor",
                    "Deleting device entries for: ${deviceCacheWithIdentifiers.deviceCache.deviceUuid}",
                )

                dao.deleteDeviceCacheRoomIdentifier(identifier)
                // File.delete returns false rather than throwing when the file is missing, and the
                // result is ignored here.
                File(context.filesDir, "device_cache/$cid/${identifier.deviceCacheIdentifier}").delete()
            }
        }

        // The full delete also drops the changelog rows and the cid directory with everything in
        // it. The DeviceCacheRoomEntity row is kept in both modes.
        if (deleteAll) {
            Logger.verbose("DeviceCacheRoomAccessor", "Deleting changelog entries for cid: $cid")
            dao.deleteChangelogEntries(cid)

            val cacheDirectory = File(context.filesDir, "device_cache/$cid")
            if (cacheDirectory.exists()) {
                cacheDirectory.deleteRecursively()
            }
        }
    }

    override suspend fun saveChangelogEntries(
        cid: String,
        changelogEntries: List<ChangelogDeviceEntry>,
    ) {
        // Each changelog entry becomes one row tagged with the cid. All rows go to the dao in a
        // single insert call.
        dao.insertDeviceChangelogEntryRoomEntities(
            changelogEntries
                .map { changelog ->
                    DeviceChangelogEntryRoomEntity(
                        deviceCacheCid = cid,
                        changelogId = changelog.metadataId,
                        changelogDomainId = changelog.domainId,
                        changelogChangeTypeNumber = changelog.changeTypeNumber,
                        changeEventTimestampSeconds = changelog.changeEventTimestampSeconds,
                        metadataModifiedTimestampSeconds = changelog.metadataModifiedTimestampSeconds,
                        fieldMaskBytes = changelog.fieldMaskBytes,
                    )
                }.toTypedArray(),
        )
    }

    override suspend fun getChangelogEntries(cid: String): List<ChangelogDeviceEntry> =
        dao.getChangelogEntries(cid).map {
            // Maps each row back to a ChangelogDeviceEntry, in the order the dao returns the rows.
            ChangelogDeviceEntry(
                domainId = it.changelogDomainId,
                metadataId = it.changelogId,
                changeTypeNumber = it.changelogChangeTypeNumber,
                changeEventTimestampSeconds = it.changeEventTimestampSeconds,
                metadataModifiedTimestampSeconds = it.metadataModifiedTimestampSeconds,
            )
        }

    /**
     * Returns one identification for each cache row of the current user, whatever its device.
     */
    override suspend fun getDeviceIdentifications(): List<DeviceIdentification> =
        dao.getDeviceCacheRoomEntitiesForUser(user.userId).map {
            DeviceIdentification(
                cid = it.cid,
                deviceUuid = it.deviceUuid,
            )
        }
}
