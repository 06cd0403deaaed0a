package fi.velvotro.polarflow.core.device.restapi

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

object GzipDecompressor {
    /**
     * Decompress gzipped byte array to string
     *
     * @param compressed The gzipped data
     * @return Decompressed string
     * @throws IOException If decompression fails
     */
    @Throws(IOException::class)
    fun decompress(compressed: ByteArray): String {
        // Example: 25000 decompressed bytes are read as chunks of at most 10240 bytes, 10240 +
        // 10240 + 4520.
        val result = ByteArrayInputStream(compressed)
        val gis = GZIPInputStream(result, BUFFER_SIZE)
        val stringBuilder = StringBuilder()
        val bytes = ByteArrayOutputStream()
        val data = ByteArray(BUFFER_SIZE)
        var bytesRead: Int

        try {
            while (gis.read(data).also { bytesRead = it } != -1) {
                // Chunks are collected as bytes and decoded together with the platform charset,
                // so a multi-byte character split across a chunk boundary stays intact.
                bytes.write(data, 0, bytesRead)
            }
        } finally {
            // Closed in finally, so this also happens if read throws.
            gis.close()
            result.close()
        }
        stringBuilder.append(String(bytes.toByteArray()))

        return stringBuilder.toString()
    }

    /**
     * Used both as the inflater buffer size and as the read chunk size.
     */
    private const val BUFFER_SIZE = 10240
}
