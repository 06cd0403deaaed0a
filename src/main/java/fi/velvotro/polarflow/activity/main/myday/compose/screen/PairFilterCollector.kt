package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that takes a pair of list and boolean and emit the list if boolean is true.
 */
internal class PairFilterCollector(
    private val collector: FlowCollector<List<LazyListItemInfo>>
) : FlowCollector<Pair<List<LazyListItemInfo>, Boolean>> {
    /**
     * Pairs whose flag is false are dropped with nothing emitted, so downstream keeps the last
     * list it received rather than an empty one.
     */
    override suspend fun emit(value: Pair<List<LazyListItemInfo>, Boolean>) {
        if (value.second) {
            collector.emit(value.first)
        }
    }
}
