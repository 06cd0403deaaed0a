/*
 * Groups a BLE service UUID with the characteristics it exposes.
 */
package fi.velvotro.polarflow.models.device

data class BleService(
    val serviceUuid: String,
    val characteristics: List<BleCharacteristic>
)
