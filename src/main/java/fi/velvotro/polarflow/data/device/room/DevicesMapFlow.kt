/*
 * Maps each upstream list of stored device records to a list of UserDevice values, resolved
 * against the accessor's device catalogue.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesMapFlow(
    private val upstream: Flow<List<DaoDeviceData>>,
    private val accessor: DeviceRoomAccessor
) : Flow<List<UserDevice>> {
    override suspend fun collect(collector: FlowCollector<List<UserDevice>>) {
        upstream.collect {
            // Builds a new list for every emission and keeps the records' order; an empty list
            // emits an empty list.
            collector.emit(it.mapTo(mutableListOf()) { device -> device.asNewDevice(accessor.deviceCatalogue) })
        }
    }
}
