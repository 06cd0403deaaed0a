/*
 * Caches file writes and delete requests for a device and turns them into one ordered
 * ExerciseEntryList. write stores payloads by path, and addDeletePath records path prefixes to
 * delete while dropping cached writes under them. buildEntries then sorts the files, puts a folder
 * entry before the first file of each folder, and prepends a /DELETE file listing the prefixes.
 */
package fi.velvotro.polarflow.core.devicecache

import fi.velvotro.polarflow.core.deviceaccess.DeviceEntry
import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.core.utils.Logger
import java.util.Collections

class DeviceWriteCache {
    private val files = Collections.synchronizedMap<String, ByteArray>(HashMap())
    private val deletePaths = Collections.synchronizedList<String>(ArrayList())
    /**
     * Paths under "/SYS/GPS/" sort after all others and count as equal among themselves, so the
     * stable sort keeps their map order; all other paths sort by string order.
     */
    private val entryComparator =
        Comparator<DeviceEntry> { entry1, entry2 ->
            when {
                entry1.path.startsWith("/SYS/GPS/") -> if (entry2.path.startsWith("/SYS/GPS/")) 0 else 1
                entry2.path.startsWith("/SYS/GPS/") -> -1
                else -> entry1.path.compareTo(entry2.path)
            }
        }

    fun write(
        path: String,
        data: ByteArray,
    ) {
        Logger.verbose(TAG, "write: $path")
        files[path] = data
    }

    fun addDeletePath(path: String) {
        // The lock keeps the check, prune and add steps atomic across concurrent calls; write does
        // not take it.
        synchronized(this) {
            // Matching is by plain string prefix. If "/U/1/" is stored, "/U/1/E/" is skipped, and
            // "/U/1" would also cover "/U/10/".
            if (deletePaths.any { path.startsWith(it) }) {
                return
            }
            if (path.contains(DEVICE_PATH_SEPARATOR)) {
                Logger.verbose(TAG, "About to add $path deleteCachePaths: $deletePaths")
                // A broader new prefix replaces the narrower ones it covers: adding "/U/" removes
                // "/U/1/".
                deletePaths.removeIf { it.startsWith(path) }
            }
            deletePaths.add(path)
            Logger.verbose(TAG, "Added $path deleteCachePaths: $deletePaths")
            files.keys.removeIf { writePath ->
                val startsWith = writePath.startsWith(path)
                if (startsWith) {
                    Logger.verbose(TAG, "Deleted $writePath from Write Cache")
                }
                startsWith
            }
        }
    }

    fun buildEntries(): ExerciseEntryList {
        val list = files.map { DeviceEntry(path = it.key, payload = it.value) }
        // The result is the /DELETE entry first (if any), then folders and files in sorted order.
        return ExerciseEntryList(list).withFolders().withDeleteFile(deletePaths)
    }

    fun clear() {
        files.clear()
        deletePaths.clear()
    }

    private fun ExerciseEntryList.withDeleteFile(paths: List<String>): ExerciseEntryList =
        if (paths.isEmpty()) {
            Logger.verbose(TAG, "/DELETE file not needed")
            this
        } else {
            // Each path gets its own line with a trailing newline: ["/A/", "/B/C"] gives
            // "/A/\n/B/C\n".
            val content = paths.joinToString(separator = "\n") + "\n"
            Logger.verbose(TAG, "/DELETE file content: $content")
            ExerciseEntryList(listOf(DeviceEntry(path = "/DELETE", payload = content.toByteArray())) + this.entries)
        }

    private fun ExerciseEntryList.withFolders(): ExerciseEntryList {
        val folders = mutableListOf<DeviceEntry>()
        val result = mutableListOf<DeviceEntry>()
        entries.sortedWith(entryComparator).map { entry ->
            val folder = DeviceEntry(path = entry.path.substringBeforeLast(DEVICE_PATH_SEPARATOR) + DEVICE_PATH_SEPARATOR)
            // A folder is skipped if it equals, or is a prefix of, a folder already emitted.
            if (folders.any { it.path.startsWith(folder.path) }) {
                Logger.verbose(TAG, "Folders have already ${folder.path} folders: $folders")
            } else {
                folders.add(folder)
                result.add(folder)
                Logger.verbose(TAG, "Added folder: $folder")
            }
            result.add(entry)
        }
        return ExerciseEntryList(entries = result)
    }

    companion object {
        private const val TAG = "DeviceWriteCache"
        private const val DEVICE_PATH_SEPARATOR = "/"
    }
}
