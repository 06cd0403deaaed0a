/*
 * Keeps an in-memory copy of a device filesystem, keyed by absolute path, for the length of one
 * sync. syncStarted clears the map and can fill it. It takes a full compressed tar archive read
 * through the callback when no snapshot is stored, and otherwise a partial archive merged with the
 * snapshot the repository stored after an earlier sync. The result counts as ready only if the
 * user id file is present. Lookups, removals and directory listings treat a path ending in "/" as
 * a directory prefix. syncStopped writes a ready cache back through the repository and empties the
 * map.
 */
package fi.velvotro.polarflow.service.sync.devicecache

import cachemodel.CacheEntry
import cachemodel.CacheFileList
import cachemodel.DirectoryEntry
import fi.velvotro.polarflow.util.AppLogger
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.runBlocking
import protocol.PftpResponse

/**
 * Each file's whole content is held in memory; readiness is decided once per sync by
 * initializeCache.
 */
internal class DeviceCacheImplementation(
    private val callback: DeviceCacheCallback,
    private val compressionProvider: CompressionProvider,
    private val repository: DeviceCacheRepository,
    private val errorTracker: DeviceCacheErrorTracker
) : DeviceCache {

    /**
     * Becomes true only at the end of initializeCache, and only when the loaded cache passed the
     * user id check.
     */
    var isCacheReady: Boolean = false
    /**
     * Keys are absolute paths beginning with "/"; values are complete file contents.
     */
    val cache: MutableMap<String, ByteArray> = Collections.synchronizedMap(HashMap())

    /**
     * Clearing first keeps entries from a previous sync out of this one; runBlocking makes the
     * caller wait until loading has finished.
     */
    override fun syncStarted(initCache: Boolean, deviceId: String) {
        cache.clear()
        isCacheReady = false
        if (initCache) {
            runBlocking {
                initializeCache(deviceId)
            }
        }
        AppLogger.info(TAG, "initializeCache completed")
    }

    /**
     * Saving only when ready means a skipped or failed load does not replace the stored snapshot.
     */
    override fun syncStopped(deviceId: String) {
        runBlocking {
            if (isCacheReady) {
                saveCache(deviceId)
            }
            cache.clear()
            isCacheReady = false
        }
        AppLogger.info(TAG, "persist and clear cache completed")
    }

    /**
     * Touches only the stored snapshot; the in-memory map and readiness are left as they are.
     */
    override fun clearPersistedCache(deviceId: String) {
        runBlocking {
            val cid = repository.getCacheId(deviceId)
            repository.deleteCache(cid)
        }
    }

    /**
     * A directory such as "/U/0/" exists only when the cache is ready and some key starts with it;
     * a plain file path is looked up whether or not the cache is ready.
     */
    override fun exists(path: String): Boolean {
        return if (path.endsWith("/")) {
            isReady() && cache.isNotEmpty() && cache.keys.any { it.startsWith(prefix = path) }
        } else {
            cache.containsKey(path)
        }
    }

    override fun putFile(path: String, bytes: ByteArray) {
        cache[path] = bytes
    }

    /**
     * filterKeys builds a separate map, so entries can be removed from the cache while its keys
     * are iterated.
     */
    override fun remove(path: String) {
        if (path.endsWith("/")) {
            val f = cache.filterKeys { it.startsWith(path) }
            for (fKey in f.keys) {
                AppLogger.debug(
                    TAG,
                    "Remove called with folder: $path Deleting subfile/folder: $fKey from cache"
                )
                cache.remove(fKey)
            }
        } else {
            cache.remove(path)
        }
    }

    /**
     * A missing path and an empty file both give an empty array; hasUserId relies on this.
     */
    override fun get(path: String): ByteArray {
        return cache[path] ?: ByteArray(0)
    }

    override fun isReady(): Boolean {
        return this.isCacheReady
    }

    /**
     * Levels are compared by slash count. For path "/U/0/" (3 slashes), "/U/0/USERID.BPB" also has
     * 3 and is listed as "USERID.BPB" with its byte size. "/U/0/S/A.BPB" has 4 and becomes the
     * subdirectory entry "S/".
     */
    override fun listDirectory(path: String): PftpResponse.PbPFtpDirectory {
        val currentLevelOfDir = path.countSlashes()
        val nestedFolders = cache.filterKeys { it.startsWith(prefix = path) }

        val result = nestedFolders.map {
            val name = if (it.key.countSlashes() > currentLevelOfDir) {
                val newPath = it.key.substringAfter(delimiter = path)
                // Child structure:
                "${newPath.substringBefore("/")}/"
            } else {
                // Own files:
                it.key.substringAfter(delimiter = path)
            }
            // Directory entries always report size 0.
            val size = if (name.endsWith("/")) 0L else it.value.size.toLong()
            DirectoryEntry(name, size)
        }

        // Remove duplicates
        val filteredEntries = HashSet<String>()
        val filteredResult = mutableListOf<DirectoryEntry>()
        result.forEach {
            // HashSet.add returns false for a name already seen, so only the first entry per name
            // is kept, for example one "S/" for many files below it.
            if (filteredEntries.add(it.name)) {
                filteredResult.add(it)
            }
        }

        val pbEntries = filteredResult.map { entry ->
            PftpResponse.PbPFtpEntry.newBuilder().setName(entry.name).setSize(entry.size).build()
        }

        return PftpResponse.PbPFtpDirectory.newBuilder().addAllEntries(pbEntries).build()
    }

    private fun String.countSlashes(): Int = this.filter { it == '/' }.length

    /**
     * Without compressed filesystem support the cache stays empty and not ready, and callers go to
     * the device instead.
     */
    private suspend fun initializeCache(deviceId: String) {
        // The cache is only used when the device supports the compressed filesystem.
        if (!callback.isCompressedFilesystemEnabled() ||
            callback.getCompressedFilesystemSupport() != CompressedFilesystemSupport.SUPPORTED
        ) {
            AppLogger.info(
                "DeviceCache",
                "Will not use compressed filesystem during this sync with device: $deviceId"
            )
            isCacheReady = false
            return
        }
        val cid = repository.getCacheId(deviceId)
        var isReadyInternal = false
        val cacheSnapshot = repository.loadCache(cid, true)
        // No stored files means nothing to update, so the full archive is requested.
        if (cacheSnapshot.files.isEmpty()) {
            // SYNCALL.TGZ
            isReadyInternal = loadFullFilesystem(cid, deviceId)
        } else {
            // SYNCPART.TGZ
            if (!loadPartialFilesystem(cid)) {
                // SYNCALL.TGZ
                repository.deleteCache(cid)
                isReadyInternal = loadFullFilesystem(cid, deviceId)
            } else {
                // unpackArchive has already filled the map from the partial archive, so its files
                // win and the snapshot only adds paths that are still missing.
                mergeSnapshot(cacheSnapshot)
                if (hasUserId()) {
                    isReadyInternal = true
                } else {
                    // Without the user id the merged data is discarded everywhere and the error is
                    // reported, leaving the cache not ready.
                    cache.clear()
                    repository.deleteCache(cid)
                    errorTracker.trackCacheError(deviceId)
                }
            }
        }
        isCacheReady = isReadyInternal

    }

    /**
     * This function can be used to check if the cache is corrupted.
     */
    private fun hasUserId(): Boolean {
        return get("/U/0/USERID.BPB").isNotEmpty()
    }

    private suspend fun saveCache(deviceId: String) {
        val cid = repository.getCacheId(deviceId)
        val cacheSnapshot = createSnapshot()
        repository.saveCache(cid, cacheSnapshot)
    }

    /**
     * An empty response or any exception gives false; a full archive without the user id file is
     * cleared and reported.
     */
    private fun loadFullFilesystem(cid: String, deviceId: String): Boolean {
        var isReadyInternal = false
        try {
            val response = callback.readFile("/SYNCALL.TGZ?CID=$cid")
            if (response.isNotEmpty()) {
                unpackArchive(response)
                if (hasUserId()) {
                    isReadyInternal = true
                } else {
                    cache.clear()
                    errorTracker.trackCacheError(deviceId)
                }
            }
        } catch (e: Exception) {
            AppLogger.error("DeviceCache", "Error when loading compressed full filesystem", e)
        }

        return isReadyInternal
    }

    /**
     * No user id check here, because the caller checks after merging with the snapshot.
     */
    private fun loadPartialFilesystem(cid: String): Boolean {
        var isReadyInternal = false
        try {
            val response = callback.readFile("/SYNCPART.TGZ?CID=$cid")
            if (response.isNotEmpty()) {
                unpackArchive(response)
                isReadyInternal = true
            }
        } catch (e: Exception) {
            AppLogger.error("DeviceCache", "Error when loading compressed partial filesystem", e)
        }

        return isReadyInternal
    }

    private fun mergeSnapshot(cacheFileList: CacheFileList) {
        for (fileByteBlock in cacheFileList.files) {
            // Entries with null content are skipped.
            if (!exists(path = fileByteBlock.path) && fileByteBlock.content != null) {
                cache[fileByteBlock.path] = fileByteBlock.content
            }
        }
    }

    private fun createSnapshot(): CacheFileList {
        return CacheFileList(
            cache.map { (path, content) ->
                CacheEntry(path, content)
            }
        )
    }

    /**
     * Starts from an empty map, so anything loaded earlier in this sync is replaced by the archive
     * contents.
     */
    private fun unpackArchive(response: ByteArray) {
        cache.clear()
        compressionProvider.createGzipInputStream(ByteArrayInputStream(response)).use { gzipInputStream ->
            compressionProvider.createTarInputStream(gzipInputStream).use { tarInputStream ->
                var tarEntry = tarInputStream.nextTarEntry
                while (tarEntry != null) {
                    // Only regular file entries are stored; directories appear only as key
                    // prefixes.
                    if (tarEntry.isFile) {
                        val content = ByteArray(tarEntry.size.toInt())
                        // Reads repeatedly until the entry is filled or the stream ends.
                        var offset = 0
                        while (offset < content.size) {
                            val count = tarInputStream.read(content, offset, content.size - offset)
                            // If the stream ends early, the remaining bytes of the entry stay
                            // zero.
                            if (count < 0) break
                            offset += count
                        }
                        val name = tarEntry.name
                        // Archive names are made absolute, for example "U/0/USERID.BPB" becomes
                        // "/U/0/USERID.BPB", to match the keys that lookups use.
                        val destFile = if (name.startsWith("/")) name else "/$name"
                        cache[destFile] = content
                        AppLogger.info(TAG, destFile)
                    }

                    tarEntry = tarInputStream.nextTarEntry
                }
            }
        }
    }

    companion object {
        private const val TAG = "DeviceCache"
    }
}
