package fi.velvotro.polarflow.data.voicefeedback

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/**
 * Inflates a gzip payload into one UTF-8 string; input that is not gzip fails with an exception
 * from the stream constructor.
 */
object TrainingVoiceFeedbackDecompressUtils {
    private const val BUFFER_SIZE = 10240

    fun decompress(compressed: ByteArray): String {
        val bis = ByteArrayInputStream(compressed)
        val gis = GZIPInputStream(bis, BUFFER_SIZE)
        val sb = StringBuilder()
        val data = ByteArray(BUFFER_SIZE)
        var bytesRead: Int
        while (gis.read(data).also { bytesRead = it } != -1) {
            // Each chunk is decoded on its own, so a multi-byte character split across two reads
            // is garbled.
            sb.append(String(data, 0, bytesRead, Charsets.UTF_8))
        }
        gis.close()
        bis.close()
        return sb.toString()
    }
}
