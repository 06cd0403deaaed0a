package app.net

import l9.f_2
import okhttp3.s_2

/**
 * Reads headers from a source stream.
 */
internal class HeaderReader(private val source: f_2) {
    // Remaining number of bytes allowed for the header block (256 KiB)
    private var limit: Long = 262144L

    /**
     * Lines are read until the first empty one; all lines together are limited by the shared byte
     * budget.
     */
    fun readHeaders(): s_2 {
        val result = s_2.a_2()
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
