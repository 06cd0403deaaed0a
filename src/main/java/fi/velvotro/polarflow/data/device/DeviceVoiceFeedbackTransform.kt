package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Usable as a flow body: invoking it collects thisTransform until that flow completes.
 */
class DeviceVoiceFeedbackTransform(
    private val thisTransform: Flow<DeviceUuid>,
    private val repository: DeviceRepository,
) {
    // Maps each device uuid to whether the device supports voice feedback.
    suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
        thisTransform.collect(DeviceVoiceFeedbackEmitter(collector, repository))
    }
}
