package fi.velvotro.polarflow.core.utils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtils {

    @JvmStatic
    fun writeBytes(file: File, data: ByteArray): Boolean =
        try {
            // Overwrites any existing content; use closes the stream even on failure.
            FileOutputStream(file).use { it.write(data) }
            true
        } catch (e: Exception) {
            Logger.error("FileUtils", "Failed to create file $file", e)
            false
        }

    fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
        return try {
            // Both streams are closed by use, including on a failed copy.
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
}
