/*
 * Groups data references by source (local, remote, device), with flags to disable remote or
 * device.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

data class References(
    val local: List<DataReference> = listOf(),
    val remote: List<DataReference> = listOf(),
    val device: List<DataReference> = listOf(),
    val disableRemote: Boolean = false,
    val disableDevice: Boolean = false,
)
