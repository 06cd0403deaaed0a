/*
 * Sits between an upstream flow and its collector as a gate, so the sequence true, false, true
 * reaches downstream as a single false.
 */
package fi.velvotro.polarflow.activity.main.training.map.compose

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    // Only false values are passed on
    override suspend fun emit(value: Boolean) {
        if (value.not()) {
            downstream.emit(value)
        }
    }
}
