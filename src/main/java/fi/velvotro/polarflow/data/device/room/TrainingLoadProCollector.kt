/*
 * Wraps a device-list flow so that TrainingLoadProEmitter turns each list into a capability value
 * for the collector.
 */
package fi.velvotro.polarflow.data.device.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadProCollector<T>(
    private val flow: Flow<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(TrainingLoadProEmitter(collector, deviceRoomAccessor))
    }
}
