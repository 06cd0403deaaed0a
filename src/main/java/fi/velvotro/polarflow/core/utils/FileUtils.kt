/*
 * Small file helpers that catch every Exception, log it through Logger and report the outcome as a
 * Boolean instead of throwing.
 */
package fi.velvotro.polarflow.core.utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

object FileUtils {

    @JvmStatic
    fun writeBytes(file: File, data: ByteArray): Boolean =
        try {
            // use closes the stream even when write throws; on failure the file may be left empty
            // or partly written while false is returned.
            FileOutputStream(file).use { it.write(data) }
            true
        } catch (e: Exception) {
            Logger.error("FileUtils", "Failed to create file $file", e)
            false
        }

    fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
        return try {
            // The inner use closes the output stream first, then the outer use closes the input
            // stream whether or not copying succeeded.
            inputStream.use {
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                inputStream.close()
            }
            true
        } catch (e: Exception) {
            Logger.error("FileUtils", "Failed to write to file $file", e)
            false
        }
    }

    /**
     * Unpacks the zip file at [zipPath] into [destinationDirectory], creating it and any
     * subdirectories. Entries that would land outside the destination are refused.
     */
    fun unzip(zipPath: String, destinationDirectory: String): Boolean {
        return try {
            val destination = File(destinationDirectory)
            destination.mkdirs()
            // The trailing separator stops a sibling such as out2 from passing the prefix test for
            // out, and canonicalPath resolves .. so an entry named ../x is caught.
            val destinationRoot = destination.canonicalPath + File.separator
            ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(destination, entry.name)
                    if (!target.canonicalPath.startsWith(destinationRoot)) {
                        Logger.error("FileUtils", "Zip entry ${entry.name} is outside $destinationDirectory")
                        // Returning from inside use still closes the zip stream, but entries
                        // written before the refused one stay on disk.
                        return false
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        // Parent folders are made here because a zip may list a file before, or
                        // without, an entry for its directory.
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { zip.copyTo(it) }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            Logger.error("FileUtils", "Failed to unzip $zipPath", e)
            false
        }
    }
}
