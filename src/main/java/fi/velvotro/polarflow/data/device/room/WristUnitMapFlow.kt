/*
 * Reports whether the stored devices include a wrist unit, emitting one Boolean per upstream list
 * of device records.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.models.device.spec.UnknownDeviceSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WristUnitMapFlow(
    private val upstream: Flow<List<DaoDeviceData>>,
    private val accessor: DeviceRoomAccessor
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Looks up each record's model name in the catalogue; any known model that is not a
            // heart rate sensor makes the value true, and an empty list emits false.
            collector.emit(
                it.any {
                    // Unknown models and heart rate sensors are not wrist units
                    accessor.deviceCatalogue.getDeviceSpec(it.device.modelName).let { it != UnknownDeviceSpec && !it.isHeartRateSensor }
                }
            )
        }
    }
}
