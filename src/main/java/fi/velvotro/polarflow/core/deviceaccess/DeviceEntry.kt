/*
 * Pairs a device path with optional bytes; slash paths lacking payload count as directories.
 */
package fi.velvotro.polarflow.core.deviceaccess

data class DeviceEntry(
    val path: String,
    val payload: ByteArray? = null,
) {
    val isDirectory: Boolean
        get() = path.contains("/") && payload == null
}
