/*
 * Wraps a flow of TrainingLoadProCapability values so that TrainingLoadLevelEmitter maps each one
 * to a TrainingLoadCapability for the collector.
 */
package fi.velvotro.polarflow.data.device.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadLevelCollector<T>(
    private val flow: Flow<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(TrainingLoadLevelEmitter(collector, deviceRoomAccessor))
    }
}
