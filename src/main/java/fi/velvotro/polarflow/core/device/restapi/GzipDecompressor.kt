package fi.velvotro.polarflow.core.device.restapi

import java.io.ByteArrayInputStream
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
        val data = ByteArray(BUFFER_SIZE)
        var bytesRead: Int

        while (gis.read(data).also { bytesRead = it } != -1) {
            // Each chunk is decoded separately with the platform charset, so a multi-byte
            // character split across a chunk boundary can be mangled.
            stringBuilder.append(String(data, 0, bytesRead))
        }

        // Closing is skipped if read throws, since there is no finally.
        gis.close()
        result.close()

        return stringBuilder.toString()
    }

    /**
     * Used both as the inflater buffer size and as the read chunk size.
     */
    private const val BUFFER_SIZE = 10240
}
