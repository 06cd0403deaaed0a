/*
 * Emits exactly one empty container list to the given collector, then returns without emitting
 * anything else.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyDataFlowEmitter {
    suspend fun invoke(collector: FlowCollector<List<SortedMyDayDataContainer>>) {
        collector.emit(emptyList())
    }
}
