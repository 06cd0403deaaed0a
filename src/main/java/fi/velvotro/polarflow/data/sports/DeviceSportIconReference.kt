/*
 * Holds one icon's file name, URL and bytes; bytes can be replaced.
 */
package fi.velvotro.polarflow.data.sports

data class DeviceSportIconReference(
    val filename: String,
    val url: String,
    var bytes: ByteArray
)
