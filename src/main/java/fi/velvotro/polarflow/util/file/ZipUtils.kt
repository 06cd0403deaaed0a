package fi.velvotro.polarflow.util.file

import fi.velvotro.polarflow.core.utils.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs a directory tree into one zip file; entry names are the files' paths relative to the
 * directory, with '/' as the separator.
 */
object ZipUtils {

    /**
     * Writes every file under [sourceDirectory] into [zipFilePath], replacing an existing zip and
     * creating its parent folders. Failures are logged under [tag]; returns false then, or when
     * the source is not a directory.
     */
    @JvmStatic
    fun zipDirectory(sourceDirectory: String, zipFilePath: String, tag: String): Boolean {
        val source = File(sourceDirectory)
        if (!source.isDirectory) {
            Logger.warn(tag, "Zip skipped, $sourceDirectory is not a directory")
            return false
        }
        val zipFile = File(zipFilePath)
        zipFile.parentFile?.mkdirs()
        return try {
            ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                source.walkTopDown()
                    .filter { it.isFile && it.canonicalPath != zipFile.canonicalPath }
                    .forEach { file ->
                        zip.putNextEntry(ZipEntry(file.relativeTo(source).invariantSeparatorsPath))
                        FileInputStream(file).use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
            }
            Logger.verbose(tag, "Zipped $sourceDirectory to $zipFilePath")
            true
        } catch (e: IOException) {
            Logger.warn(tag, "Zipping $sourceDirectory failed", e)
            false
        }
    }
}
