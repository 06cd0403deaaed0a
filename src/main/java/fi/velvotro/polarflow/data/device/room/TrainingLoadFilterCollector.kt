/*
 * Wraps a flow so that each emitted device list goes through TrainingLoadFilterEmitter before the
 * collector sees it.
 */
package fi.velvotro.polarflow.data.device.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadFilterCollector<T>(
    private val flow: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(TrainingLoadFilterEmitter(collector))
    }
}
