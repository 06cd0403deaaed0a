/*
 * Keeps an in-memory map from device file paths to their bytes and answers file, directory and
 * existence queries from it. The map is filled from a gzip-compressed tar archive read from the
 * device, together with entries stored in a repository. setDeviceCacheable resets all state and,
 * when the device is cacheable, initializes the cache: it tries a partial archive plus the stored
 * entries, otherwise falls back to a full archive, and keeps the result only if a user id file is
 * present. Writes and removals are recorded in a separate write cache only once read-and-write
 * support is reached, and readIndex compresses those pending changes. setDeviceSynced persists the
 * map if the cache was initialized, then clears everything.
 */
package fi.velvotro.polarflow.core.devicecache

import fi.velvotro.polarflow.core.deviceaccess.DeviceEntry
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry
import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicecache.CompressedFilesystemSupport
import java.io.ByteArrayInputStream
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import protocol.PftpResponse

class DeviceCacheImplementation(
    private val deviceCacheCallback: CompressedFileCache,
    private val compressionProvider: DeviceFilesystemCompressor,
    private val deviceCacheRepository: DeviceCacheRepository,
    private val deviceCacheErrorTracker: DeviceCacheLoader,
    private val deviceWriteCache: DeviceWriteCache,
    private val ignoredPaths: CachePathFilter,
) : DeviceFileCache {
    var cacheInitialized = false
    /**
     * Synchronized because it can be read and changed from different threads. Keys added by
     * loadArchive always begin with "/".
     */
    val files: MutableMap<String, ByteArray> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Compared with < and >=, so its levels are ordered. Every reset sets it back to UNKNOWN.
     */
    var compressedFilesystemSupport = CompressedFilesystemSupport.UNKNOWN
    /**
     * Replaces the whole map with the archive's contents and stores only regular file entries.
     */
    private fun loadArchive(bytes: ByteArray) {
        files.clear()
        compressionProvider.createGzipInput(ByteArrayInputStream(bytes)).use { gzipIs ->
            compressionProvider.createTarInput(gzipIs).use { tarIs ->

                var currentEntry = tarIs.nextEntry
                while (currentEntry != null) {
                    if (currentEntry.isFile) {
                        // The buffer is sized from the entry's declared size. If the stream ends
                        // early, the bytes that were not read stay zero.
                        val entryBytes = ByteArray(currentEntry.size.toInt())
                        // Reads repeatedly until the entry is filled or the stream ends.
                        var offset = 0
                        while (offset < entryBytes.size) {
                            val count = tarIs.read(entryBytes, offset, entryBytes.size - offset)
                            if (count < 0) break
                            offset += count
                        }
                        // Makes keys absolute, so "U/0/USERID.BPB" becomes "/U/0/USERID.BPB" and
                        // lookups such as hasUserIdFile match.
                        val path = when {
                            currentEntry.name.startsWith("/") -> currentEntry.name
                            else -> "/${currentEntry.name}"
                        }
                        files[path] = entryBytes
                        Logger.verbose(TAG, path)
                    }
                    currentEntry = tarIs.nextEntry
                }
            }
        }
    }

    /**
     * Stores every path currently in the map under the device's cid, including files added through
     * saveFile.
     */
    private suspend fun saveCache(deviceUuid: DeviceUuid) {
        val cid = deviceCacheRepository.getOrCreateCid(deviceUuid)
        deviceCacheRepository.saveEntries(cid, files.toEntries())
    }

    private fun String.countSlashes() = count { c -> c == '/' }

    private fun Map<String, ByteArray>.toEntries() = ExerciseEntryList(map { DeviceEntry(it.key, it.value) })

    private suspend fun initializeCache(deviceUuid: DeviceUuid) {
        val fsSupport =
            if (deviceCacheCallback.isCompressionSupported()) deviceCacheCallback.compressedFilesystemSupport else CompressedFilesystemSupport.UNKNOWN
        compressedFilesystemSupport = fsSupport
        // Without at least compressed read support, the cache stays uninitialized and every query
        // falls back to the empty map.
        if (compressedFilesystemSupport < CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED) {
            Logger.verbose(TAG, "Will not use compressed filesystem during this sync with device: $deviceUuid")
            cacheInitialized = false
            return
        }
        val cid = deviceCacheRepository.getOrCreateCid(deviceUuid)
        val dbEntries = deviceCacheRepository.getEntries(cid, true)
        // Because of short-circuit evaluation, the partial archive is requested only when stored
        // entries exist.
        if (dbEntries.entries.isNotEmpty() && loadCompressedPartialFileSystem(cid)) {
            // The merge runs after the load because loadArchive clears the map first. Paths
            // present in the archive keep the archive's bytes.
            mergeEntries(dbEntries)
            if (hasUserIdFile()) {
                cacheInitialized = true
            } else {
                // If no user id file is found, the stored entries are dropped and the error
                // tracker is told that the cache is invalid.
                files.clear()
                deviceCacheRepository.deleteEntries(cid)
                deviceCacheErrorTracker.invalidCache(deviceUuid)
                cacheInitialized = false
            }
            return
        }

        // Reached when there are no stored entries or the partial load failed. Old entries are
        // deleted before the full archive replaces them.
        deviceCacheRepository.deleteEntries(cid)
        cacheInitialized = loadCompressedFullFileSystem(cid, deviceUuid)
    }

    /**
     * An empty result counts as missing, so a zero-length user id file fails this check too.
     */
    private fun hasUserIdFile(): Boolean = get("/U/0/USERID.BPB").isNotEmpty()

    private suspend fun loadCompressedFullFileSystem(
        cid: String,
        deviceUuid: DeviceUuid,
    ): Boolean {
        var populatedCache = false
        try {
            val cacheUrl = "/SYNCALL.TGZ?CID=$cid"
            val bytes = deviceCacheCallback.readCompressedFile(cacheUrl)
            when {
                bytes.isNotEmpty() -> {
                    loadArchive(bytes)
                    if (!hasUserIdFile()) {
                        files.clear()
                        deviceCacheErrorTracker.invalidCache(deviceUuid)
                    } else {
                        populatedCache = true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when loading compressed full filesystem", e)
        }
        return populatedCache
    }

    private fun loadCompressedPartialFileSystem(cid: String): Boolean {
        var populatedCache = false
        try {
            val cacheUrl = "/SYNCPART.TGZ?CID=$cid"
            val bytes = deviceCacheCallback.readCompressedFile(cacheUrl)
            when {
                bytes.isNotEmpty() -> {
                    loadArchive(bytes)
                    populatedCache = true
                }
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when loading compressed partial filesystem", e)
        }
        return populatedCache
    }

    /**
     * Fills only the gaps: entries whose path is already in the map, or whose payload is null, are
     * skipped.
     */
    private fun mergeEntries(dbEntries: ExerciseEntryList) {
        dbEntries.entries.forEach {
            val entryPayload = it.payload
            if (!hasFile(it.path) && entryPayload != null) {
                files[it.path] = entryPayload
            }
        }
    }

    // Lists the direct children of path; deeper entries collapse into their sub-folder name.
    override fun listDirectory(path: String): PftpResponse.PbPFtpDirectory {
        // For example, "/U/0/" has 3 slashes. The key "/U/0/E/1.BPB" has 4 and becomes "E/" with
        // size 0, while "/U/0/USERID.BPB" has 3 and becomes "USERID.BPB" with its byte length.
        val pathSlashCount = path.countSlashes()
        val newest = files.filterKeys { it.startsWith(path) }

        return newest
            .map {
                val newPath = when {
                    it.key.countSlashes() > pathSlashCount -> "${
                        it.key.substringAfter(path)
                            .substringBefore("/")
                    }/"
                    else -> it.key.substringAfter(path)
                }
                DeviceFolderEntry(newPath, if (newPath.endsWith("/")) 0 else it.value.size.toLong())
            }
            .distinctBy { it.name }
            .map { PftpResponse.PbPFtpEntry.newBuilder().setName(it.name).setSize(it.size).build() }
            .let { PftpResponse.PbPFtpDirectory.newBuilder().addAllEntries(it).build() }
    }

    /**
     * This gate decides whether putFile, remove, readIndex and getCachePath use the write cache or
     * the cid.
     */
    override fun isCacheLoaded(): Boolean = isUpdating() && compressedFilesystemSupport >= CompressedFilesystemSupport.COMPRESSED_READ_AND_WRITE_SUPPORTED

    /**
     * Blocks the calling thread until initialization on the IO dispatcher has finished.
     */
    override fun setDeviceCacheable(
        isCacheable: Boolean,
        deviceUuid: DeviceUuid,
    ) {
        files.clear()
        deviceWriteCache.clear()
        cacheInitialized = false
        compressedFilesystemSupport = CompressedFilesystemSupport.UNKNOWN
        if (isCacheable) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    initializeCache(deviceUuid)
                }
            }
        }
        Logger.verbose(TAG, "initializeCache completed")
    }

    override fun getCachePath(deviceUuid: DeviceUuid): String {
        return if (isCacheLoaded()) {
            // The cid is attached only when the cache is loaded, so the device is otherwise asked
            // for the path without it.
            val cid = runBlocking { deviceCacheRepository.getOrCreateCid(deviceUuid) }
            "/SYNCPART.TGZ?CID=$cid"
        } else {
            "/SYNCPART.TGZ"
        }
    }

    /**
     * Deletes only the stored entries and leaves the in-memory map unchanged.
     */
    override fun clearDeviceCache(deviceUuid: DeviceUuid) =
        runBlocking {
            val cid = deviceCacheRepository.getOrCreateCid(deviceUuid)
            deviceCacheRepository.deleteEntries(cid)
        }

    /**
     * Does not update the map. The data only goes into the write cache, and only when the cache is
     * loaded.
     */
    override fun putFile(
        path: String,
        data: ByteArray,
    ) {
        if (isCacheLoaded()) {
            deviceWriteCache.write(path, data)
        }
    }

    override fun setDeviceSynced(
        deviceUuid: DeviceUuid,
        isCacheable: Boolean,
    ) {
        // Saving must happen before the clearing below, because saveCache reads the map.
        runBlocking {
            if (cacheInitialized && isCacheable) {
                saveCache(deviceUuid)
            }
        }
        files.clear()
        deviceWriteCache.clear()
        cacheInitialized = false
        compressedFilesystemSupport = CompressedFilesystemSupport.UNKNOWN
        Logger.verbose(TAG, "persist and clear cache completed")
    }

    /**
     * Returns an empty array for a missing path, so callers cannot tell a missing file from an
     * empty one.
     */
    override fun get(path: String): ByteArray = files[path] ?: byteArrayOf()

    override fun hasFile(path: String): Boolean =
        when {
            // A trailing slash means a folder query, which matches any key under that prefix. It
            // answers false while the cache is not initialized, even if the map holds entries.
            path.endsWith("/") -> isUpdating() && files.keys.any { it.startsWith(path) }
            else -> files.containsKey(path)
        }

    override fun isDirty(): Boolean =
        isUpdating() && compressedFilesystemSupport == CompressedFilesystemSupport.COMPRESSED_READ_WRITE_AND_SAGRFC98_SUPPORTED

    override fun readIndex(): ByteArray? {
        val isWriteCacheEnabled = isCacheLoaded()

        when {
            isWriteCacheEnabled -> {
                val entries = deviceWriteCache.buildEntries()
                // Returns null when no writes or deletions are pending, instead of an empty
                // archive.
                val tar = if (entries.entries.isNotEmpty()) compressionProvider.compress(entries) else null
                return tar
            }
            else -> {
                Logger.error(
                    TAG,
                    "getCompressedWriteCache called but isWriteCacheEnabled() returns false! isCacheInitializedWithDeviceFilesystem: " +
                        "$cacheInitialized compressedFilesystemSupport: $compressedFilesystemSupport",
                )
                return null
            }
        }
    }

    override fun saveFile(
        path: String,
        bytes: ByteArray,
    ) {
        // Excluded paths never enter the map, so they are neither served nor persisted by
        // saveCache.
        if (ignoredPaths.isExcluded(path)) {
            Logger.debug(TAG, "Ignored $path")
            return
        }
        files[path] = bytes
    }

    override fun isUpdating(): Boolean = cacheInitialized

    override fun remove(path: String) {
        // The deletion is recorded for the device only when the cache is loaded, but the map entry
        // is removed in either case.
        if (isCacheLoaded()) {
            deviceWriteCache.addDeletePath(path)
        }
        when {
            path.endsWith("/") -> {
                // Matching keys are copied into a list first, so the map's key set is not changed
                // while it is being iterated.
                val matchingKeys = files.keys.filter { it.startsWith(path) }
                matchingKeys.forEach {
                    Logger.info(TAG, "Remove called with folder: $path Deleting subfile/folder: $it from cache")
                }
                matchingKeys.forEach { files.remove(it) }
            }
            else -> {
                files.remove(path)
            }
        }
    }

    companion object {
        private const val TAG = "DeviceCache"
    }
}
