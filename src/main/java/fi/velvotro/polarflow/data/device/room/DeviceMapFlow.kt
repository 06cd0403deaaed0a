/*
 * Maps each stored device record from the upstream flow to a UserDevice, resolved against the
 * accessor's device catalogue.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceMapFlow(
    private val upstream: Flow<DaoDeviceData?>,
    private val accessor: DeviceRoomAccessor
) : Flow<UserDevice?> {
    override suspend fun collect(collector: FlowCollector<UserDevice?>) {
        upstream.collect {
            // A null record is emitted as null rather than skipped, so collectors also receive the
            // no-device case.
            collector.emit(it?.asNewDevice(accessor.deviceCatalogue))
        }
    }
}
