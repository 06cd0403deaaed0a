/*
 * Wraps an upstream uuid flow so that collecting it yields only emissions of one device uuid.
 * Nothing runs until collect is called, and each collect call collects the upstream anew.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceVoiceFeedbackFilterFlow(
    private val upstream: Flow<DeviceUuid>,
    private val deviceUuid: DeviceUuid,
) : Flow<DeviceUuid> {
    override suspend fun collect(collector: FlowCollector<DeviceUuid>) {
        upstream.collect(
            DeviceVoiceFeedbackFilterCollector(collector, deviceUuid),
        )
    }
}
