/*
 * Reads the id after a path's last slash as a Long.
 */
package fi.velvotro.polarflow.data.jumptest

object JumpTestUtils {

    fun parseTestIdFromRemotePath(url: String): Long =
            url.substring(url.lastIndexOf('/') + 1).toLong()
}
