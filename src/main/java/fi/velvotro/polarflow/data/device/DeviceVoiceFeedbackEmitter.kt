/*
 * Turns each incoming device uuid into the repository's answer on whether that device supports
 * voice feedback, and forwards that nullable answer downstream.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.FlowCollector

class DeviceVoiceFeedbackEmitter(
    private val collector: FlowCollector<Boolean?>,
    private val repository: DeviceRepository,
) : FlowCollector<DeviceUuid> {
    override suspend fun emit(value: DeviceUuid) {
        val supported = repository.isVoiceFeedbackSupported(value)
        collector.emit(supported)
    }
}
