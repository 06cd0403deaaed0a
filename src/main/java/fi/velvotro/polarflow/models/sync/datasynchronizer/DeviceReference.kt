/*
 * Every field has a default, so it can be built with no arguments, and equality compares all three
 * fields.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

data class DeviceReference(
    val id: Long = 0,
    val modified: String = "",
    val date: String = ""
)
