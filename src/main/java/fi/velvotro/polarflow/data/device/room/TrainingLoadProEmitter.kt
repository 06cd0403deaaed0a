/*
 * Reduces each emitted DaoDeviceData list to one capability value through deviceRoomAccessor and
 * emits that value in place of the list.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadProEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val allPolarDevices = value as List<DaoDeviceData>
        // The capability is computed again from the full list on every upstream emission.
        val capability = deviceRoomAccessor.checkAnyDeviceSupportsTrainingLoadPro(allPolarDevices)
        downstream.emit(capability as T)
    }
}
