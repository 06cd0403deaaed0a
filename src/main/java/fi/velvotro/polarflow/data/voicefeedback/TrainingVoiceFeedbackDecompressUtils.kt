package fi.velvotro.polarflow.data.voicefeedback

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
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
        val sb = ByteArrayOutputStream()
        val data = ByteArray(BUFFER_SIZE)
        var bytesRead: Int
        gis.use {
            while (gis.read(data).also { bytesRead = it } != -1) {
                // Raw bytes are gathered first and decoded once, so a multi-byte character split
                // across two reads stays intact.
                sb.write(data, 0, bytesRead)
            }
        }
        gis.close()
        bis.close()
        return String(sb.toByteArray(), Charsets.UTF_8)
    }
}
