/*
 * Describes one device folder listing item; size and folder path have defaults.
 */
package fi.velvotro.polarflow.core.deviceaccess

data class DeviceFolderEntry(
    val name: String,
    val size: Long = 0,
    val folderPath: String = "",
)
