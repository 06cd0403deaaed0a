/*
 * Replaces each emitted DaoDeviceData list with the catalogue model names of its devices, in the
 * same order.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import kotlinx.coroutines.flow.FlowCollector

internal class UserModelNamesEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // A null upstream value is passed on as null, not as an empty list.
        val allDaos = value as List<DaoDeviceData>?
        downstream.emit(
            allDaos?.map {
                val modelName = it.device.modelName
                // The emitted name is the catalogue spec's name, not the stored one.
                val catalogueModelInfo = deviceRoomAccessor.deviceCatalogue.getDeviceSpec(modelName)
                catalogueModelInfo.modelName
            } as T
        )
    }
}
