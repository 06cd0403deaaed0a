/*
 * Concatenates the latest lists of several container flows into one list per update. Collecting
 * runs the library's internal combine over the flows, with CombineArrayFactory sizing the slot
 * array and CollectMyDayDataCombineTransform joining the slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Flow that combines multiple flows and concatenates their latest lists into a single list.
 */
internal class CollectMyDayDataCombined(
    private val flows: Array<Flow<List<SortedMyDayDataContainer>>>,
) : Flow<List<SortedMyDayDataContainer>> {
    override suspend fun collect(collector: FlowCollector<List<SortedMyDayDataContainer>>) {
        // As with combine, nothing is emitted until every source flow has produced at least one
        // list.
        collector.combineInternal(
            flows,
            CombineArrayFactory(flows),
            CollectMyDayDataCombineTransform()::invoke
        )
    }
}
