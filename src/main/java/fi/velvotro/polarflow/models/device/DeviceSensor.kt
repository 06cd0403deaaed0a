/*
 * Pairs a protobuf BLE device record with its folder name.
 */
package fi.velvotro.polarflow.models.device

import com.velvotro.services.product.api.ProductServiceModelProto

data class DeviceSensor(
    val bleDevice: ProductServiceModelProto.PbBleDevice,
    val folderName: String
)
