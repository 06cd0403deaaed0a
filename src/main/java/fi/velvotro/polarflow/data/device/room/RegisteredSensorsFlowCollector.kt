/*
 * Wraps a flow so that RegisteredSensorsFlowEmitter turns each emitted device list into Bluetooth
 * sensor entries before the collector gets it.
 */
package fi.velvotro.polarflow.data.device.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegisteredSensorsFlowCollector<T>(
    private val flow: Flow<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(RegisteredSensorsFlowEmitter(collector, deviceRoomAccessor))
    }
}
