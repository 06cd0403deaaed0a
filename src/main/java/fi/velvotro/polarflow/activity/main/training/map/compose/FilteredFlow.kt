/*
 * Wraps a Boolean flow so that each collection runs the upstream through a FilteredFlowCollector
 * around the given collector.
 */
package fi.velvotro.polarflow.activity.main.training.map.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteredFlowCollector(collector))
    }
}
