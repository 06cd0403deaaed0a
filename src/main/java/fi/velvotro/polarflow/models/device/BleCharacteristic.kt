/*
 * Pairs an integer handle with a type string to describe one BLE characteristic.
 */
package fi.velvotro.polarflow.models.device

data class BleCharacteristic(
    val handle: Int,
    val type: String
)
