package app.net

import okio.BufferedSource
import okhttp3.Headers

/**
 * Reads headers from a source stream.
 */
internal class HeaderReader(private val source: BufferedSource) {
    // Remaining number of bytes allowed for the header block (256 KiB)
    private var limit: Long = 262144L

    /**
     * Lines are read until the first empty one; all lines together are limited by the shared byte
     * budget.
     */
    fun readHeaders(): Headers {
        val result = Headers.a_2()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                // Empty line equals an empty CRLF, i.e. end of headers
                break
            }
            result.c(line)
        }
        return result.f()
    }

    /**
     * Each line read lowers the remaining budget by its length, so later lines may only use what
     * earlier lines left.
     */
    fun readLine(): String {
        val line = source.e0(limit)
        limit -= line.length.toLong()
        return line
    }
}
