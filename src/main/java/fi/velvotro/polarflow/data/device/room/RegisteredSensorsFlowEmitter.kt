/*
 * Turns each emitted DaoDeviceData list into a BluetoothSensorInfo list and passes it downstream,
 * keeping the order.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RegisteredSensorsFlowEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each upstream value must be a list of DaoDeviceData; only devices whose converted form
        // has a bleDevice are kept.
        val allDevices = value as List<DaoDeviceData>

        downstream.emit(
            allDevices.map { dao ->
                dao.asNewDevice(deviceRoomAccessor.deviceCatalogue)
            }.filter {
                it.bleDevice != null
            }.map { device ->
                val bleDevice = device.bleDevice!!
                BluetoothSensorInfo(
                    bleDevice.modelName,
                    device.getDeviceMac() ?: "",
                    device.uuid
                )
            } as T
        )
    }
}
