package fi.velvotro.polarflow.activity.main.fwupdate

import fi.velvotro.polarflow.core.deviceaccess.DeviceFatalException
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Backs up device files named in the device's backup list; read failures are logged and skipped,
 * so the result holds only files that could be read.
 */
class DeviceBackupFileProcessor(
    private val polarDevice: DeviceFileStore
) {

    companion object {
        private const val TAG = "DeviceBackupFileProcessor"
    }

    private suspend fun backUpFolders(folders: List<String>): List<BackupFile> {
        val backupFiles = mutableListOf<BackupFile>()
        folders.forEach {
            backupFiles += backUpPath(it)
        }
        return backupFiles
    }

    private fun endsWithSeparator(input: String) = input.endsWith(File.separator)

    /**
     * Both recoverable and fatal device errors yield an empty listing, so a missing folder
     * contributes nothing instead of aborting the whole backup.
     */
    private fun loadFolder(path: String): SampleEntryList {
        return try {
            polarDevice.getFileEntry(path)
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load folder!", e)
            SampleEntryList(emptyList())
        } catch (e: DeviceFatalException) {
            Logger.warn(TAG, "Fatal exception while loading folder!", e)
            SampleEntryList(emptyList())
        }
    }

    /**
     * Returns null on any device error so callers can drop the file and continue.
     */
    private fun loadFile(path: String): ByteArray? {
        return try {
            polarDevice.readFile(path)
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load file!", e)
            null
        } catch (e: DeviceFatalException) {
            Logger.warn(TAG, "Fatal exception while loading file!", e)
            null
        }
    }

    /**
     * Entry names are appended directly to the path, so the path must end with a separator; folder
     * entries keep their trailing separator, which later marks them as folders.
     */
    private fun listFolderPaths(path: String) = loadFolder(path).entries.map { path + it.name }

    suspend fun backUpPath(path: String): List<BackupFile> {

        // Check if the path contains user folder and use U/0 instead of U/* folders
        val pathWithoutStars = path.replace("/U/*/", "/U/0/")

        // Handle the file path, which includes a wildcard (can be in any sub folder)
        if (pathWithoutStars.contains("*")) {
            val searchPath = pathWithoutStars.substringBefore("*")
            val targetFolderName = pathWithoutStars.substringAfter("*")
                .removePrefix(File.separator)
                .removeSuffix(File.separator)
                .split(File.separator)
                .last()

            // Only entries ending in a separator are searched, so plain files directly under the
            // search path are ignored.
            return listFolderPaths(searchPath)
                .filter(::endsWithSeparator)
                .flatMap { folder ->
                    loadFolder(folder).entries
                        .filter { entry -> entry.name.replace(File.separator, "") == targetFolderName }
                        .map { "$folder${it.name}" }
                }
                .let { backUpFolders(it) }
        }
        return when {
            // If the path is a folder, get the entries of the folder and handle the entries
            endsWithSeparator(pathWithoutStars) -> listFolderPaths(pathWithoutStars).let {
                backUpFolders(it)
            }
            // Otherwise load the file and return it, or an empty list if it could not be loaded
            else -> loadFile(pathWithoutStars)?.let {
                val fileName = pathWithoutStars.substringAfterLast(File.separator)
                // Takes the text before the last occurrence of the file name, so the directory is kept
                // whole even if it contains the same name earlier.
                val directory = pathWithoutStars.substringBeforeLast(fileName)
                listOf(BackupFile(it, directory, fileName))
            } ?: emptyList()
        }
    }

    // Blocking variant of getBackupContent.
    fun getBackUpContentWithCoroutineSupport(): List<BackupFile> {
        // Blocks the calling thread until the whole backup is read; not for use on the main
        // thread.
        return runBlocking {
            getBackupContent()
        }
    }

    // Reads the backup list from the device and backs up every path listed in it
    suspend fun getBackupContent(): List<BackupFile> = withContext(Dispatchers.IO) {
        val backupFileLocation = "/SYS/BACKUP.TXT"
        // Without a readable backup list nothing is backed up.
        val backupFileData = loadFile(backupFileLocation) ?: return@withContext emptyList()

        val backupFilePaths = backupFileData
            .inputStream()
            .reader()
            .useLines { lines ->
                lines.onEach {
                    Logger.debug(TAG, "Backup content: $it")
                }.toList()
            }

        // Paths are processed in list order; a path listed twice is backed up twice.
        backupFilePaths.flatMap { backUpPath(it) }
    }
}
