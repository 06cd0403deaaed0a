/*
 * Resolves directories and files under the app's internal files directory, creating missing
 * folders.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import java.io.File

class EcgDirectoryProvider(private val context: Context) {

    /**
     * Only the folders are created; the returned File may not exist yet. Null means mkdirs failed.
     */
    fun getOrCreateFile(subDirectory: String, fileName: String): File? {
        val folder = getDirectory(subDirectory)
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Logger.error("DirectoryProvider", "Failed to create folder ${folder.path}")
                return null
            }
        }
        return File(folder.absolutePath, fileName)
    }

    fun getDirectory(subDirectory: String): File {
        // The subDirectory is appended without a separator, so it must start with one, as
        // ecgDirectory ("/ecg/") does.
        return File(context.filesDir.absolutePath + subDirectory)
    }

    companion object {
        @JvmStatic
        val ecgDirectory = File.separator + "ecg" + File.separator
    }
}
