/*
 * Packs device entries into a gzip-compressed tar archive in memory and provides the matching gzip
 * and tar input streams for reading one back. compress writes each entry in order through a tar
 * stream layered over gzip over a buffer. The bytes are read out only after the tar stream has
 * been closed.
 */
package fi.velvotro.polarflow.core.devicecache

import fi.velvotro.polarflow.core.deviceaccess.DeviceEntry
import fi.velvotro.polarflow.core.deviceaccess.ExerciseEntryList
import fi.velvotro.polarflow.core.utils.Logger
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream

private const val TAG = "CompressionProvider"

class DeviceFilesystemCompressor {

    /**
     * A directory becomes an empty entry; a file with no payload is skipped entirely and leaves
     * nothing in the archive.
     */
    private fun TarArchiveOutputStream.writeTarEntry(entry: DeviceEntry) {
        val payload = entry.payload

        if (payload != null) {
            Logger.verbose(TAG, "createTarArchiveEntry: ${entry.path} size: ${formatSize(payload.size)}")
        } else {
            Logger.verbose(TAG, "createTarArchiveEntry: ${entry.path}")
        }

        if (entry.isDirectory) {
            putArchiveEntry(TarArchiveEntry(entry.path))
            closeArchiveEntry()
        } else {
            if (payload == null) return
            val input = ByteArrayInputStream(payload)

            val tarEntry = TarArchiveEntry(entry.path)
            // The size must be set before putArchiveEntry, because the header is written then and
            // the tar stream refuses more bytes than declared.
            tarEntry.setSize(payload.size.toLong())

            putArchiveEntry(tarEntry)

            val buffer = ByteArray(1024)
            var bytes = 0
            // Copies in 1024-byte chunks until read returns -1 at end of input; a 2500-byte
            // payload is written as 1024, 1024 and 452 bytes.
            while (bytes == 0 || bytes > 0) {
                bytes = input.read(buffer)
                if (bytes > 0) {
                    write(buffer, 0, bytes)
                }
            }
            closeArchiveEntry()
        }
    }

    /**
     * Divides by 1000, so a 2500-byte payload logs as 2.5 kb.
     */
    private fun formatSize(i: Int) = "${i.toFloat() / 1000} kb"

    fun compress(deviceEntries: ExerciseEntryList): ByteArray {
        val output = ByteArrayOutputStream()

        TarArchiveOutputStream(GzipCompressorOutputStream(BufferedOutputStream(output))).use { tarArchive ->
            Logger.debug(TAG, "Starting to compress")
            deviceEntries.entries.map { tarArchive.writeTarEntry(it) }
            Logger.debug(TAG, "Finished compressing")
        }

        // Taken after use has closed the tar stream, which writes the tar trailer and gzip footer;
        // reading inside the block would give a truncated archive.
        val data = output.toByteArray()

        output.close()

        return data
    }

    fun createGzipInput(byteArrayInputStream: ByteArrayInputStream) = GzipCompressorInputStream(byteArrayInputStream)

    fun createTarInput(gzipCompressorInputStream: GzipCompressorInputStream) = TarArchiveInputStream(gzipCompressorInputStream)
}
