/*
 * Holds a Bluetooth LE MAC address string together with its address type.
 */
package fi.velvotro.polarflow.models.device

data class BleMac(
    val mac: String,
    val macType: MacType
)
