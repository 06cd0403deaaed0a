/*
 * Filters a stream of device uuids, forwarding only values equal to the uuid given at construction
 * and silently dropping all others.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.FlowCollector

class DeviceVoiceFeedbackFilterCollector(
    private val collector: FlowCollector<DeviceUuid>,
    private val deviceUuid: DeviceUuid,
) : FlowCollector<DeviceUuid> {
    // Passes on only the uuid of the watched device.
    override suspend fun emit(value: DeviceUuid) {
        if (value == deviceUuid) {
            collector.emit(value)
        }
    }
}
