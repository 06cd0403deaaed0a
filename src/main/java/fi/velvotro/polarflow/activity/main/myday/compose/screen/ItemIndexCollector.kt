package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits true if the correct index is found from the collected list.
 */
internal class ItemIndexCollector(
    private val collector: FlowCollector<Boolean>,
    private val index: Int
) : FlowCollector<List<LazyListItemInfo>> {
    /**
     * Emits once per upstream list, even when the result repeats; an empty list emits false, so
     * downstream sees every check.
     */
    override suspend fun emit(value: List<LazyListItemInfo>) = collector.emit(value.any { it.index == index })
}
